/*
 * Stores and reads survey records through the Room survey DAO, wrapping every operation in a
 * callback passed to the inherited withCoreDatabase. Writes copy a SurveyDefinition into a
 * SurveyEntity and keep its language list as one JSON string. Reads turn entities back into Survey
 * objects through toSurvey, which parses that string with the same shared Gson instance. Removal
 * has two levels: deleteSurvey only sets the entity's deleted flag and updates the row, while
 * cleanupSurvey deletes the row itself. The two list queries differ only in the boolean they pass
 * to the DAO's one-argument get.
 */
package app.database;

import com.brabelia.mobilesdk.database.domain.SurveyDb;
import com.brabelia.mobilesdk.database.externals.Survey;
import com.brabelia.mobilesdk.database.externals.SurveyLanguage;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;
import app.survey.json.GsonFactory;
import app.survey.model.SurveyDefinition;
import db.entity.SurveyEntity;
import errors.CompositeException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import provider.DatabaseProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * SurveyDb接口的实现类，继承CoreDatabaseAccess实现CoreDatabase的数据库访问。
 */
public final class SurveyRepository extends CoreDatabaseAccess implements SurveyDb {
    public SurveyRepository(DatabaseProvider databaseProvider) {
        // The provider is only handed on to CoreDatabaseAccess, and this class declares no fields,
        // so each callback works only on its captured arguments.
        super(databaseProvider);
    }

    /**
     * 清除指定的survey，这个是永久性的清除。
     * @param serverId       指定服务器ID
     * @param surveyId       指定survey的ID
     * @throws CompositeException 捕获数据库访问异常
     */
    @Override
    public void cleanupSurvey(final String serverId, final String surveyId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        // Both ids are required, and Kotlin's null check throws here before any database work
        // starts.
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        
        withCoreDatabase(new Function1<RoomCoreDatabase, Unit>() {
            @Override
            public Unit invoke(RoomCoreDatabase database) {
                // RoomSurveyDao，表示调查问卷数据访问对象；
                RoomSurveyDao dao = database.surveyDao();
                // This lookup passes true as the third argument, where getSurvey passes false;
                // createOrUpdate and deleteSurvey use the two-argument form instead.
                SurveyEntity entity = dao.get(serverId, surveyId, true);
                // Only a found row is deleted. A missing survey is not an error: nothing changes
                // and the callback returns null instead of Unit.INSTANCE.
                if (entity != null) {
                    dao.delete(entity);
                    return Unit.INSTANCE;
                }
                return null;
            }
        });
    }

    /**
     * 创建或更新指定的survey。
     * @param serverId       指定服务器ID
     * @param surveyId       指定survey的ID
     * @param packageVersion 安装包的版本
     * @param configs        SurveyDefinition对象，包含调查的所有配置
     * @param deleted        标记是否已经删除
     * @throws CompositeException 捕获数据库访问异常
     */
    @Override
    public void createOrUpdate(final String serverId, final String surveyId, final int packageVersion, final SurveyDefinition configs, final boolean deleted) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        // configs must be non-null because its name, description, company id and languages are all
        // read inside the callback.
        Intrinsics.checkNotNullParameter(configs, "configs");
        
        withCoreDatabase(new Function1<RoomCoreDatabase, Unit>() {
            @Override
            public Unit invoke(RoomCoreDatabase database) {
                // RoomSurveyDao，表示调查问卷数据访问对象；
                RoomSurveyDao dao = database.surveyDao();
                // Languages are stored as a single JSON string column. toSurvey reads it back with
                // the same GsonFactory.gson instance.
                String json = GsonFactory.gson.toJson(configs.getSurveyLanguages());
                // This lookup decides between update and insert, so a second call with the same
                // two ids overwrites the same row instead of adding another.
                SurveyEntity existing = dao.get(serverId, surveyId);
                if (existing != null) {
                    // Every stored field is overwritten, deleted included, so calling this with
                    // deleted set to false clears a flag that deleteSurvey had set.
                    existing.setPackageVersion(packageVersion);
                    existing.setName(configs.getName());
                    existing.setDescription(configs.getDescription());
                    existing.setCompanyId(configs.getCompanyId());
                    existing.setLanguages(json);
                    existing.setDeleted(deleted);
                    dao.update(existing);
                } else {
                    // The constructor takes no deleted argument, so the flag is set on the new
                    // entity before the insert.
                    SurveyEntity created = new SurveyEntity(
                            serverId,
                            surveyId,
                            configs.getName(),
                            configs.getDescription(),
                            configs.getCompanyId(),
                            packageVersion,
                            json
                    );
                    created.setDeleted(deleted);
                    dao.insert(created);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 删除指定的survey。
     * @param serverId       指定服务器ID
     * @param surveyId       指定survey的ID
     * @throws CompositeException 捕获数据库访问异常
     */
    @Override
    public void deleteSurvey(final String serverId, final String surveyId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        
        withCoreDatabase(new Function1<RoomCoreDatabase, Unit>() {
            @Override
            public Unit invoke(RoomCoreDatabase database) {
                // RoomSurveyDao，表示调查问卷数据访问对象；
                RoomSurveyDao dao = database.surveyDao();
                // The row is kept and only marked; cleanupSurvey is the call that removes it. A
                // missing survey leaves the table unchanged and the callback returns null.
                SurveyEntity entity = dao.get(serverId, surveyId);
                if (entity != null) {
                    entity.setDeleted(true);
                    dao.update(entity);
                    return Unit.INSTANCE;
                }
                return null;
            }
        });
    }

    /**
     * 获取已经删除的调查列表。
     * @return 调查列表
     * @throws CompositeException 捕获数据库访问异常
     */
    @Override
    public List<Survey> getDeletedSurveyList() throws CompositeException {
        
        return (List<Survey>) withCoreDatabase(new Function1<RoomCoreDatabase, List<Survey>>() {
            @Override
            public List<Survey> invoke(RoomCoreDatabase database) {
                // RoomSurveyDao，表示调查问卷数据访问对象；
                RoomSurveyDao dao = database.surveyDao();
                
                // Passing true is the only difference from getSurveyList, which passes false. Each
                // entity goes through toSurvey, so a languages column that is not valid JSON makes
                // the conversion throw for the whole list.
                List<SurveyEntity> list = dao.get(true);
                // For a collection, collectionSizeOrDefault returns its size, so the result is
                // presized to exactly the number of entities; 10 is only the fallback for
                // non-collections.
                List<Survey> surveys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (SurveyEntity surveyEntity : list) {
                    surveys.add(toSurvey(surveyEntity));
                }
                return surveys;
            }
        });
    }

    /**
     * 根据服务器ID和调查ID在数据库中查询匹配的调查对象。
     * @return Survey           调查对象
     * @throws CompositeException 捕获数据库访问异常
     */
    @Override
    public Survey getSurvey(final String serverId, final String surveyId) throws CompositeException {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        
        return (Survey) withCoreDatabase(new Function1<RoomCoreDatabase, Survey>() {
            @Override
            public Survey invoke(RoomCoreDatabase roomCoreDatabase) {
                // RoomSurveyDao，表示调查问卷数据访问对象；
                RoomSurveyDao dao = roomCoreDatabase.surveyDao();
                // A missing row gives null rather than an exception, so callers must handle a null
                // Survey.
                SurveyEntity entity = dao.get(serverId, surveyId, false);
                if (entity != null) {
                    return toSurvey(entity);
                }
                return null;
            }
        });
    }

    /**
     * 获取Survey对象的列表，每个对象都是一个调查对象。
     * @return survey的列表（match {@link Survey}）
     * @throws CompositeException 捕获数据库访问异常
     */
    @Override
    public List<Survey> getSurveyList() throws CompositeException {
        
        return (List<Survey>) withCoreDatabase(new Function1<RoomCoreDatabase, List<Survey>>() {
            @Override
            public List<Survey> invoke(RoomCoreDatabase database) {
                // RoomSurveyDao，表示调查问卷数据访问对象；
                RoomSurveyDao dao = database.surveyDao();
                
                // The same conversion as getDeletedSurveyList, but with false passed to the DAO.
                List<SurveyEntity> list = dao.get(false);
                List<Survey> surveys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (SurveyEntity surveyEntity : list) {
                    surveys.add(toSurvey(surveyEntity));
                }
                return surveys;
            }
        });
    }

    /**
     * 表示surveyEntity到Survey的私有转换函数
     */
    private Survey toSurvey(SurveyEntity surveyEntity) {
        // The TypeToken subclass carries the full generic type ArrayList<SurveyLanguage>, which
        // Gson needs in order to build SurveyLanguage elements rather than untyped maps.
        Type listType = new SurveyLanguageListType().getType();
        String languages = surveyEntity.getLanguages();
        Intrinsics.checkNotNullExpressionValue(listType, "listType");
        // Parses the string that createOrUpdate wrote with the same GsonFactory.gson, so both
        // directions share one serialization setup.
        List<SurveyLanguage> surveyLanguageList = (List<SurveyLanguage>) GsonFactory.gson.fromJson(languages, listType);
        return new Survey(
                surveyEntity.getServerId(),
                surveyEntity.getSurveyId(),
                surveyEntity.getName(),
                surveyEntity.getDescription(),
                surveyEntity.getCompanyId(),
                surveyEntity.getPackageVersion(),
                surveyLanguageList,
                surveyEntity.isDeleted()
        );
    }
}
