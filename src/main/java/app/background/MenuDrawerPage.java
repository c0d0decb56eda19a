/*
 * Fragment that builds the main navigation drawer: the signed-in user's name, account and server,
 * up to three recent inbox messages and up to three recent dashboards. onCreateView inflates the
 * layout and keeps its views in a binding. onActivityCreated then fills them through updateViews,
 * which reads user and inbox data from an InboxPresenter and dashboards from a
 * DashboardRepository. Each row it builds carries its message key or dashboard id as a view tag.
 * Row clicks read that tag back and pass it to the listener held in a delegate; the listener and
 * presenter both start out null until a caller sets them.
 */
package app.background;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.fragments.BaseFragment;
import app.fragments.FragmentViewModel;
import app.persistence.DashboardRepository;
import app.sync.model.DashboardRecord;
import app.sync.model.InboxMessage;
import app.ui.views.DrawerMenuBinding;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;

import delegates.DelegateHolder;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ChartUtilsKt;
import util.SdkUtils;

import app.inbox.InboxPresenter;

public final class MenuDrawerPage extends BaseFragment<FragmentViewModel> {
    /**
     * Property metadata for the two delegated properties: index 0 is the listener and index 1 is
     * the presenter. It is passed to every getValue and setValue call on the matching
     * DelegateHolder.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Set in onCreateView and cleared in onDestroy; every access checks it for null first, so
     * updateViews must only run while a view exists.
     */
    public DrawerMenuBinding binding;
    /**
     * Both holders start with null, so getListener and getHomeDrawerViewModel return null until a
     * caller sets them.
     */
    public final DelegateHolder listenerDelegate;
    public final DelegateHolder homeDrawerViewModelDelegate;

    static {
        // The slot order here must match the indexes used by the accessors and by updateViews.
        KProperty[] properties = new KProperty[2];
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(MenuDrawerPage.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/fragments/drawers/MenuDrawerPage$OnMenuDrawerPageListener;"));
        properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(MenuDrawerPage.class), "homeDrawerViewModel",
                "getHomeDrawerViewModel()Lcom/brabelia/horizonapp/fragments/drawers/viewmodels/HomeDrawerViewModel;"));
        $$delegatedProperties = properties;
    }

    public static final Companion Companion = new Companion(null);

    public MenuDrawerPage() {
        this.listenerDelegate = new DelegateHolder((Object) null);
        this.homeDrawerViewModelDelegate = new DelegateHolder((Object) null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Throws at once if the inflater is null.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        View view = layoutInflater.inflate(R.layout.drawer_menu, viewGroup, false);
        // i always holds the id of the view being looked up, so the exception at the end names the
        // first one that is missing.
        int i = R.id.layDashboardsContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layDashboardsContainer);
        if (linearLayout != null) {
            i = R.id.layMessageContainer;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layMessageContainer);
            if (linearLayout2 != null) {
                i = R.id.layMessageSection;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layMessageSection);
                if (constraintLayout != null) {
                    i = R.id.layReportSection;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layReportSection);
                    if (constraintLayout2 != null) {
                        i = R.id.lblMessagesSub;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lblMessagesSub);
                        if (textView != null) {
                            i = R.id.lblUserAccountName;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.lblUserAccountName);
                            if (textView2 != null) {
                                i = R.id.lblUserName;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.lblUserName);
                                if (textView3 != null) {
                                    i = R.id.lblUserServer;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.lblUserServer);
                                    if (textView4 != null) {
                                        i = R.id.separator2;
                                        View findChildView = ViewBindings.findChildViewById(view, R.id.separator2);
                                        if (findChildView != null) {
                                            i = R.id.separator3;
                                            View findChildView2 = ViewBindings.findChildViewById(view, R.id.separator3);
                                            if (findChildView2 != null) {
                                                i = R.id.textView;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                                                if (textView5 != null) {
                                                    // Every required child was found, so the root is
                                                    // cast and wrapped together with the children in a
                                                    // single binding.
                                                    ScrollView root = (ScrollView) view;
                                                    this.binding = new DrawerMenuBinding(root, linearLayout, linearLayout2, constraintLayout, constraintLayout2, textView, textView2, textView3, textView4, findChildView, findChildView2, textView5);
                                                    Intrinsics.checkNotNull(this.binding);
                                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returns null, e.g. if layMessageSection is absent the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @SuppressLint("SetTextI18n")
    public final void updateViews() {
        // Without a context no rows can be inflated, so the method does nothing when the fragment
        // is detached.
        if (getContext() == null) {
            return;
        }
        // The presenter is read straight from its delegate; nothing is drawn until
        // setHomeDrawerViewModel has given it a value.
        InboxPresenter viewModel = (InboxPresenter) homeDrawerViewModelDelegate.getValue($$delegatedProperties[1]);
        if (viewModel == null) {
            return;
        }
        UserProfileDrawerInfo userInfo = viewModel.userInfo;
        boolean endUser = viewModel.endUser;
        String firstName = userInfo.firstName;
        String lastName = userInfo.lastName;
        String userName = userInfo.userName;
        long endUserListId = userInfo.endUserListId;
        String serverName = userInfo.serverName;
        // The field is re-read and null-checked before each use, so a missing binding fails at
        // once with a clear error.
        DrawerMenuBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        ((TextView) currentBinding.lblUserName).setText(firstName + " " + lastName);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.lblUserAccountName.setText(userName);
        TextView serverLabel;
        // For example, an end user with list id 42 on server "srv" sees the portal label, then "
        // 42 / srv"; other users see only "srv".
        if (endUser) {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            serverLabel = (TextView) currentBinding.lblUserServer;
            // End users see the portal label and their list id before the server name
            serverName = ChartUtilsKt.wrapIndex(R.string.profile_portal).getString2() + " " + endUserListId + " / " + serverName;
        } else {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            serverLabel = (TextView) currentBinding.lblUserServer;
        }
        serverLabel.setText(serverName);
        // When the inbox is off the section is set to GONE (8) further down, so it takes no space;
        // otherwise it is made VISIBLE (0).
        if (viewModel.isInboxEnabled()) {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.messageSection.setVisibility(0);
            // Keeps at most the first three messages: five messages show three rows, and an empty
            // list shows none.
            List<InboxMessage> list = CollectionsKt.take(viewModel.messages, 3);
            // The subtitle depends only on whether any message is shown, not on how many are
            // unread.
            String string = ChartUtilsKt.wrapIndex(list.isEmpty() ? R.string.inbox_empty
                    : R.string.inbox_title_recent).getString2();
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.lblMessagesSub.setText(string);
            // Old rows are removed first, so calling updateViews again replaces the list instead
            // of appending to it.
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            ((LinearLayout) currentBinding.messageContainer).removeAllViews();
            for (InboxMessage inboxMessage : list) {
                // Inflated without a parent; the row is attached by addView after it has been
                // filled in.
                View itemView = LayoutInflater.from(getContext())
                        .inflate(R.layout.drawer_inbox_recent_entry, null, false);
                // itemId plays the same role as i in onCreateView, naming the missing child view
                // if the exception is thrown.
                int itemId = R.id.dotView;
                View dotView = ViewBindings.findChildViewById(itemView, R.id.dotView);
                if (dotView != null) {
                    itemId = R.id.lblContent;
                    TextView lblContent = (TextView) ViewBindings.findChildViewById(itemView, R.id.lblContent);
                    if (lblContent != null) {
                        itemId = R.id.lblReceived;
                        TextView lblReceived = (TextView) ViewBindings.findChildViewById(itemView, R.id.lblReceived);
                        if (lblReceived != null) {
                            ConstraintLayout viewGroup = (ConstraintLayout) itemView;
                            Intrinsics.checkNotNullExpressionValue(viewGroup, "itemBinding.root");
                            // Only valid messages get a tag and a click listener, so
                            // onMessageRowClicked never sees an untagged row.
                            if (inboxMessage.isValid()) {
                                viewGroup.setTag(inboxMessage.getMessageKey());
                                viewGroup.setOnClickListener(this::onMessageRowClicked);
                                lblContent.setText(inboxMessage.getSubject());
                                // PrettyTime turns the message time into text relative to now.
                                lblReceived.setText(new PrettyTime().format(SdkUtils.wrapDateTime(inboxMessage.toZonedDateTime()).toDate()));
                                // Any state other than READ counts as unread: its subject is bold
                                // and the dot is shown.
                                if (inboxMessage.getMessageState() != InboxMessageState.READ) {
                                    lblContent.setTextAppearance(R.style.DS_Typo_Body2_Bold);
                                    dotView.setVisibility(0);
                                } else {
                                    lblContent.setTextAppearance(R.style.DS_Typo_Body2);
                                    // INVISIBLE (4) hides the dot but keeps its space, so read and
                                    // unread subjects stay aligned.
                                    dotView.setVisibility(4);
                                }
                            } else {
                                // An invalid message still takes a row, but it is blank and does
                                // nothing when clicked.
                                lblContent.setText("");
                                lblReceived.setText("");
                                dotView.setVisibility(4);
                            }
                            currentBinding = this.binding;
                            Intrinsics.checkNotNull(currentBinding);
                            ((LinearLayout) currentBinding.messageContainer).addView(viewGroup);
                            continue;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(itemId)));
            }
        } else {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // GONE (8) drops the whole message section from the layout.
            currentBinding.messageSection.setVisibility(8);
        }
        // A new repository is asked for at most three recent dashboards each time the views are
        // refreshed.
        List<DashboardRecord> recentDashboards = new DashboardRepository().getRecentDashboards(3);
        // The dashboard rows are rebuilt from scratch, just like the message rows.
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        ((LinearLayout) currentBinding.dashboardsContainer).removeAllViews();
        for (DashboardRecord dashboardRecord : recentDashboards) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.drawer_dashboard_entry, null, false);
            int itemId = R.id.imgSync;
            ImageView imgSync = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imgSync);
            if (imgSync != null) {
                itemId = R.id.lblDashboardId;
                TextView lblDashboardId = (TextView) ViewBindings.findChildViewById(itemView, R.id.lblDashboardId);
                if (lblDashboardId != null) {
                    itemId = R.id.lblDashboardName;
                    TextView lblDashboardName = (TextView) ViewBindings.findChildViewById(itemView, R.id.lblDashboardName);
                    if (lblDashboardName != null) {
                        ConstraintLayout viewGroup2 = (ConstraintLayout) itemView;
                        Intrinsics.checkNotNullExpressionValue(viewGroup2, "itemBinding.root");
                        // The remote id is boxed as a Long, which onDashboardRowClicked casts
                        // back.
                        viewGroup2.setTag(Long.valueOf(dashboardRecord.getRemoteId()));
                        viewGroup2.setOnClickListener(this::onDashboardRowClicked);
                        lblDashboardName.setText(dashboardRecord.getName());
                        lblDashboardId.setText(String.valueOf(dashboardRecord.getRemoteId()));
                        // The child count is read before this row is added, so it is 0 only for
                        // the first row; 0 means VISIBLE and 4 means INVISIBLE.
                        currentBinding = this.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        // Only the first dashboard entry shows the sync icon
                        imgSync.setVisibility(((LinearLayout) currentBinding.dashboardsContainer).getChildCount() > 0 ? 4 : 0);
                        currentBinding = this.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        ((LinearLayout) currentBinding.dashboardsContainer).addView(viewGroup2);
                        continue;
                    }
                }
            }
            // Reached only when a dashboard row lacks one of its three required children.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(itemId)));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so the binding already exists when the first fill happens.
        updateViews();
        // The help row hands the help action to the drawer.
        requireView().findViewById(R.id.lblHelp).setOnClickListener(v -> {
            // A plain OnMenuDrawerPageListener gets nothing on help clicks; only a
            // MenuDrawerListener receives onHelpSelected.
            if (getListener() instanceof MenuDrawerListener) ((MenuDrawerListener) getListener()).onHelpSelected();
        });
    }

    @Override
    public void onDestroy() {
        // Dropping the binding lets the views be released; the null checks in updateViews then
        // throw if it is called again.
        this.binding = null;
        super.onDestroy();
    }

    @Override
    public Class<FragmentViewModel> getViewModelClass() {
        // Tells BaseFragment which view-model class goes with this page.
        return FragmentViewModel.class;
    }

    /**
     * Receives the tag values of the clicked rows: a dashboard's remote id or a message's key.
     */
    public interface OnMenuDrawerPageListener {
        void onDashboardSelected(long dashboardId);

        void onMessageSelected(String messageKey);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    /** The drawer's listener, which also takes the help action. */
    public interface MenuDrawerListener extends OnMenuDrawerPageListener {
        void onHelpSelected();
    }

    public static MenuDrawerPage newInstance() {
        return new MenuDrawerPage();
    }

    /**
     * Returns null until setListener has been called, which is why every caller checks for null.
     */
    public final OnMenuDrawerPageListener getListener() {
        return (OnMenuDrawerPageListener) listenerDelegate.getValue($$delegatedProperties[0]);
    }

    public final void setListener(OnMenuDrawerPageListener listener) {
        listenerDelegate.setValue($$delegatedProperties[0], listener);
    }

    public final InboxPresenter getHomeDrawerViewModel() {
        return (InboxPresenter) homeDrawerViewModelDelegate.getValue($$delegatedProperties[1]);
    }

    /**
     * Only stores the presenter; nothing is redrawn until updateViews runs again.
     */
    public final void setHomeDrawerViewModel(InboxPresenter viewModel) {
        homeDrawerViewModelDelegate.setValue($$delegatedProperties[1], viewModel);
    }

    /** A message row's tag is its message key. */
    public final void onMessageRowClicked(View row) {
        // A click while no listener is set is simply ignored.
        OnMenuDrawerPageListener listener = getListener();
        if (listener != null) {
            // The tag was set to the message key in updateViews, so this cast to String matches.
            listener.onMessageSelected((String) row.getTag());
        }
    }

    /** A dashboard row's tag is the dashboard's remote id. */
    public final void onDashboardRowClicked(View row) {
        OnMenuDrawerPageListener listener = getListener();
        if (listener != null) {
            // The boxed Long tag is unboxed to the long that onDashboardSelected takes.
            listener.onDashboardSelected((Long) row.getTag());
        }
    }
}
