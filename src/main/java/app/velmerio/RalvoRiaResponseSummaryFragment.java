/*
 * Shows one page of a contact-survey response summary using at most two text rows. createInstance
 * fills in the data, item configs, formatter registry and widget size; onCreateView inflates the
 * page and builds the binding; onActivityCreated then binds each data item to a row, formatting
 * its value with the config matched by item id; onDestroyView drops the binding. The click
 * listener lives in a property delegate and is handed to each row as it is bound.
 */
package app.velmerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.platform.DeviceType;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemConfig;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemType;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseSummaryConfig;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.views.RalvoRiaResponseTextRow;

import databinding.ContactSurveyResponseSummaryPageBinding;

import delegates.DelegateHolder;

import formatter.FormatterRegistry;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import net.brimeza.ServiceRegistry;

import kotlin.reflect.KProperty;

import androidx.viewbinding.ViewBindings;

public final class RalvoRiaResponseSummaryFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView; onActivityCreated asserts it is set.
     */
    public ContactSurveyResponseSummaryPageBinding binding;
    /**
     * Filled only by createInstance; a fragment built any other way leaves this and the next three
     * fields null, and onActivityCreated then throws an uninitialized-property exception when it
     * reaches them.
     */
    public List<? extends RalvoRiaResponseItemConfig> configs;
    public List<? extends RalvoRiaResponseItemData> dataSet;
    public FormatterRegistry formatterStore;
    public WidgetSize widgetSize;
    /**
     * Backing store for the listener property, starting empty; delegatedProperties[0] is the key
     * passed to it.
     */
    public final DelegateHolder listenerDelegate = new DelegateHolder((Object) null);
    public static final KProperty[] delegatedProperties;

    static {
        // Builds the one-element property table whose sole entry describes the listener property
        // for the delegate.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RalvoRiaResponseSummaryFragment.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/widgets/contactsurveyresponse/views/RalvoRiaResponseTextRow$ClickListener;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerProperty));
        properties[0] = listenerProperty;
        delegatedProperties = properties;
    }

    /**
     * One page of the summary pager: the items it shows, formatted with the summary's item
     * configs and the dashboard's formatters.
     */
    public static RalvoRiaResponseSummaryFragment createInstance(List<? extends RalvoRiaResponseItemData> dataSet,
            RalvoRiaResponseSummaryConfig summaryConfig, FormatterRegistry formatterStore, WidgetSize widgetSize) {
        RalvoRiaResponseSummaryFragment fragment = new RalvoRiaResponseSummaryFragment();
        fragment.dataSet = dataSet;
        // Only the config list is kept, not the summary config itself.
        fragment.configs = summaryConfig.getList();
        fragment.formatterStore = formatterStore;
        fragment.widgetSize = widgetSize;
        return fragment;
    }

    public final RalvoRiaResponseTextRow.ClickListener getListener() {
        return (RalvoRiaResponseTextRow.ClickListener) this.listenerDelegate.getValue(delegatedProperties[0]);
    }

    public final void setListener(RalvoRiaResponseTextRow.ClickListener listener) {
        this.listenerDelegate.setValue(delegatedProperties[0], listener);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the parent, since the fragment framework attaches the
        // returned root itself.
        View view = inflater.inflate(R.layout.ui_contact_survey_response_summary_page, viewGroup, false);
        // missingId tracks which row is being looked up, so the exception below names the first
        // one that is absent: rowOne if it is missing, otherwise rowTwo.
        int missingId = R.id.rowOne;
        RalvoRiaResponseTextRow rowOne = (RalvoRiaResponseTextRow) ViewBindings.findChildViewById(view, R.id.rowOne);
        if (rowOne != null) {
            missingId = R.id.rowTwo;
            RalvoRiaResponseTextRow rowTwo = (RalvoRiaResponseTextRow) ViewBindings.findChildViewById(view, R.id.rowTwo);
            if (rowTwo != null) {
                // Both rows were found: the binding wraps the root ConstraintLayout, and this is
                // the only path that returns normally.
                ContactSurveyResponseSummaryPageBinding inflate = new ContactSurveyResponseSummaryPageBinding((ConstraintLayout) view, rowOne, rowTwo);
                this.binding = inflate;
                Intrinsics.checkNotNull(inflate);
                return inflate.getRoot();
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        boolean z;
        float equals;
        Object row;
        List<? extends RalvoRiaResponseItemData> items = this.dataSet;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataSet");
            throw null;
        }
        // i2 is the item's index. Index 0 goes to rowOne, and every later index goes to rowTwo,
        // which is made visible first. With three items, the third is bound to rowTwo after the
        // second, so only the last one shows there.
        Iterator<? extends RalvoRiaResponseItemData> it2 = items.iterator();
        int i2 = 0;
        while (it2.hasNext()) {
            int i3 = i2 + 1;
            RalvoRiaResponseItemData next = it2.next();
            if (i2 == 0) {
                ContactSurveyResponseSummaryPageBinding pageBinding = this.binding;
                Intrinsics.checkNotNull(pageBinding);
                row = pageBinding.rowOne;
            } else {
                ContactSurveyResponseSummaryPageBinding pageBinding = this.binding;
                Intrinsics.checkNotNull(pageBinding);
                ((RalvoRiaResponseTextRow) pageBinding.rowTwo).setVisibility(View.VISIBLE);
                ContactSurveyResponseSummaryPageBinding pageBinding2 = this.binding;
                Intrinsics.checkNotNull(pageBinding2);
                row = pageBinding2.rowTwo;
            }
            RalvoRiaResponseTextRow ralvoRiaResponseTextRow = (RalvoRiaResponseTextRow) row;
            Intrinsics.checkNotNullExpressionValue(ralvoRiaResponseTextRow, "when (index) {\n                0 -> {\n                    binding.rowOne\n                }\n                else -> {\n                    binding.rowTwo.visibility = View.VISIBLE\n                    binding.rowTwo\n                }\n            }");
            List<? extends RalvoRiaResponseItemConfig> configList = this.configs;
            if (configList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("configs");
                throw null;
            }
            // Linear search for the first config whose itemId equals the item's entityId; match
            // stays null if none does, as with an empty config list.
            Iterator<? extends RalvoRiaResponseItemConfig> it4 = configList.iterator();
            Object match;
            while (true) {
                if (!it4.hasNext()) {
                    match = null;
                    break;
                }
                match = it4.next();
                if (Intrinsics.areEqual(next.getEntityId(), ((RalvoRiaResponseItemConfig) match).getItemId())) {
                    break;
                }
            }
            RalvoRiaResponseItemConfig ralvoRiaResponseItemConfig = (RalvoRiaResponseItemConfig) match;
            Object f = null;
            // Tries the value as a number first: "12.5" becomes the Float 12.5, while "n/a" or a
            // null value throws, the exception is swallowed, and f stays null so the raw string is
            // formatted instead.
            try {
                f = Float.valueOf(Float.parseFloat(next.getValue()));
            } catch (Exception unused) {
            }
            String label = next.getLabel();
            FormatterRegistry formatterRegistry = this.formatterStore;
            if (formatterRegistry == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formatterStore");
                throw null;
            }
            // With no matching config, or a config without a format, the empty string is passed as
            // the format.
            String format = ralvoRiaResponseItemConfig == null ? null : ralvoRiaResponseItemConfig.getFormat();
            if (format == null) {
                format = "";
            }
            if (f == null) {
                f = next.getValue();
            }
            String format2 = formatterRegistry.format(format, f);
            // z marks LINK items and z2 marks EMAIL items; an item can be at most one of these,
            // and other types set both false.
            boolean z2 = true;
            if (next.getType() != RalvoRiaResponseItemType.LINK) {
                z = false;
            } else {
                z = true;
            }
            if (next.getType() != RalvoRiaResponseItemType.EMAIL) {
                z2 = false;
            }
            WidgetSize widgetSize = this.widgetSize;
            if (widgetSize == null) {
                Intrinsics.throwUninitializedPropertyAccessException("widgetSize");
                throw null;
            }
            Intrinsics.checkNotNullParameter(widgetSize, "widgetSize");
            // Last bind argument: 0.3 on a tablet when the widget size is anything other than
            // SMALL, otherwise 0.35, so phones always get 0.35.
            if (ServiceRegistry.instance.getUiService().deviceType == DeviceType.TABLET && widgetSize != WidgetSize.SMALL) {
                equals = 0.3f;
            } else {
                equals = 0.35f;
            }
            ralvoRiaResponseTextRow.bind(label, format2, z, z2, equals);
            // Each row receives whatever listener the delegate holds at the moment it is bound.
            ralvoRiaResponseTextRow.setListener((RalvoRiaResponseTextRow.ClickListener) this.listenerDelegate.getValue(delegatedProperties[0]));
            i2 = i3;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Released so the fragment holds no reference to the destroyed view hierarchy; binding
        // again needs a new onCreateView.
        this.binding = null;
        super.onDestroyView();
    }
}
