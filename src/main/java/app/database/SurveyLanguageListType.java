package app.database;

import com.brabelia.mobilesdk.database.externals.SurveyLanguage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 表示survey语言列表的类型。
 */
public final class SurveyLanguageListType extends TypeToken<ArrayList<SurveyLanguage>> {
}
