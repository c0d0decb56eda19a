/*
 * Shows one inbox message in a fragment: its relative received time and subject, a loading
 * animation while the message is fetched, or a placeholder when it cannot be shown. showMessage
 * looks the message up in the local repository. If it is missing, or any inbox fail trigger is
 * active, it starts the loader and enqueues a download; otherwise it passes the stored message to
 * showLoadedMessage. That method sets the message's state to READ if needed, refreshes the
 * presenter's unread count and fills in the text. pendingMessageId is shared state: it holds an id
 * requested before the fragment had a context, replayed in onActivityCreated, and later the key of
 * the shown message, which the delete button acts on.
 */
package app.background;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.error.AppError;

import app.fragments.BaseFragment;
import app.fragments.FragmentViewModel;

import app.inbox.InboxPresenter;
import app.inbox.MessageKeyMatcher;
import app.inbox.MessageListState;

import app.persistence.InboxMessageIdQuery;
import app.persistence.InboxRepository;
import app.persistence.MarkInboxMessageReadAction;
import app.persistence.SaveWidgetTransaction;

import app.status.Status2;

import app.sync.model.InboxMessage;

import app.ui.views.CalendarStyle;

import kotlin.collections.CollectionsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.fragments.operations.InboxDownloadOperation;
import com.brabelia.horizonapp.generated.sync.InboxMessageState;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;

import dashboard.state.InboxAction;

import delegates.DelegateHolder;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.DpUtils;
import util.ProtoUtilKt;
import util.SdkUtils;
import util.ViewListUtils;
import util.ViewUtilsKt;

/**
 * Implements the button action listener so taps on both header buttons arrive in onAction.
 */
public final class InboxMessageDrawer extends BaseFragment<FragmentViewModel> implements ImageButton.ActionListener {
    /**
     * Property references used as delegate keys: index 0 is the listener, index 1 is the
     * presenter.
     */
    public static final KProperty[] $$delegatedProperties;

    public static final InboxMessageDrawerCompanion Companion = new InboxMessageDrawerCompanion(null);
    /**
     * Built in onCreateView and nulled in onDestroy; each view access checks it is not null first.
     */
    public CalendarStyle binding;
    public final DelegateHolder listenerHolder = new DelegateHolder(null);
    /**
     * Holds the presenter; showMessage and showLoadedMessage do nothing while it is null.
     */
    public final DelegateHolder homeDrawerViewModelHolder = new DelegateHolder(null);
    /**
     * Empty means no message; set either to a requested id waiting for a context or to the key of
     * the displayed message.
     */
    public String pendingMessageId = "";

    public interface InboxMessageDrawerListener {
        void onClose();
    }

    public static final class InboxMessageDrawerCompanion {
        public InboxMessageDrawerCompanion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Hides both text views, the placeholder and the loader (8 is GONE) and blanks the texts, so
     * every display starts from an empty screen.
     */
    public final void clearDetails() {
        CalendarStyle calendarStyle = this.binding;
        Intrinsics.checkNotNull(calendarStyle);
        ((TextView) calendarStyle.selectedBackground).setVisibility(8);
        CalendarStyle calendarStyle2 = this.binding;
        Intrinsics.checkNotNull(calendarStyle2);
        ((TextView) calendarStyle2.dividerBackground).setVisibility(8);
        CalendarStyle calendarStyle3 = this.binding;
        Intrinsics.checkNotNull(calendarStyle3);
        ((PlaceholderView) calendarStyle3.headerBackground).setVisibility(8);
        CalendarStyle calendarStyle4 = this.binding;
        Intrinsics.checkNotNull(calendarStyle4);
        ((LottieAnimationView) calendarStyle4.invalidDayPaint).setVisibility(8);
        // Because the id is reset here, any caller that still needs it afterwards must set it
        // again, as showLoadedMessage does.
        this.pendingMessageId = "";
        CalendarStyle calendarStyle5 = this.binding;
        Intrinsics.checkNotNull(calendarStyle5);
        ((TextView) calendarStyle5.selectedBackground).setText("");
        CalendarStyle calendarStyle6 = this.binding;
        Intrinsics.checkNotNull(calendarStyle6);
        ((TextView) calendarStyle6.dividerBackground).setText("");
    }

    /**
     * Reads the presenter through the delegate; null until setHomeDrawerViewModel is called.
     */
    public final InboxPresenter getHomeDrawerViewModel() {
        return (InboxPresenter) this.homeDrawerViewModelHolder.getValue($$delegatedProperties[1]);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        CalendarStyle calendarStyle = this.binding;
        Intrinsics.checkNotNull(calendarStyle);
        ((ImageButton) calendarStyle.todayBackground).setListener(this);
        CalendarStyle calendarStyle2 = this.binding;
        Intrinsics.checkNotNull(calendarStyle2);
        ((ImageButton) calendarStyle2.yearBackground).setListener(this);
        // Replays a request that arrived before the fragment had a context. If the presenter is
        // still null, showMessage does nothing and the id stays pending.
        if (this.pendingMessageId.length() > 0) {
            showMessage(this.pendingMessageId);
        }
    }

    @Override
    public Class<FragmentViewModel> getViewModelClass() {
        return FragmentViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root.
        View inflate = layoutInflater.inflate(R.layout.drawer_inbox_message, viewGroup, false);
        // i always holds the id currently being looked up, so when a lookup returns null the chain
        // falls through with the missing view's id; for example, a missing lblContent leaves i
        // equal to R.id.lblContent.
        int i = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ProtoUtilKt.findChildViewById(inflate, R.id.btnBack);
        if (imageButton != null) {
            i = R.id.btnDelete;
            ImageButton imageButton2 = (ImageButton) ProtoUtilKt.findChildViewById(inflate, R.id.btnDelete);
            if (imageButton2 != null) {
                i = R.id.layHeader;
                ConstraintLayout constraintLayout = (ConstraintLayout) ProtoUtilKt.findChildViewById(inflate, R.id.layHeader);
                if (constraintLayout != null) {
                    i = R.id.layPlaceholder;
                    PlaceholderView placeholderView = (PlaceholderView) ProtoUtilKt.findChildViewById(inflate, R.id.layPlaceholder);
                    if (placeholderView != null) {
                        i = R.id.lblContent;
                        TextView textView = (TextView) ProtoUtilKt.findChildViewById(inflate, R.id.lblContent);
                        if (textView != null) {
                            i = R.id.lblReceived;
                            TextView textView2 = (TextView) ProtoUtilKt.findChildViewById(inflate, R.id.lblReceived);
                            if (textView2 != null) {
                                i = R.id.lotLoading;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ProtoUtilKt.findChildViewById(inflate, R.id.lotLoading);
                                if (lottieAnimationView != null) {
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                    // The binding wraps the root and the seven child views found
                                    // above.
                                    CalendarStyle calendarStyle = new CalendarStyle(constraintLayout2, imageButton, imageButton2, constraintLayout, placeholderView, textView, textView2, lottieAnimationView);
                                    this.binding = calendarStyle;
                                    Intrinsics.checkNotNull(calendarStyle);
                                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
                                    return constraintLayout2;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing id into its resource name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Drops the binding so later view access fails fast.
        this.binding = null;
        super.onDestroy();
    }

    @Override
    public void onAction(ImageButton imageButton) {
        InboxMessageDrawerListener listener;
        Intrinsics.checkNotNullParameter(imageButton, "button");
        // Back only closes the page. Delete removes the message and then closes. Any other id
        // returns early without clearing the details.
        int id = imageButton.getId();
        if (id != R.id.btnBack) {
            if (id != R.id.btnDelete) {
                return;
            }
            InboxPresenter inboxPresenter = getHomeDrawerViewModel();
            // With no presenter, delete still closes and clears the page but touches no data.
            if (inboxPresenter != null) {
                String messageId = this.pendingMessageId;
                Intrinsics.checkNotNullParameter(messageId, "messageId");
                List<InboxMessage> list = inboxPresenter.messages;
                // The matcher is called on each message and returns true for those to drop.
                MessageKeyMatcher messageKeyMatcher = new MessageKeyMatcher(messageId);
                Intrinsics.checkNotNullParameter(list, "$this$removeAll");
                // Removes every message the matcher accepts.
                if (!(list instanceof RandomAccess)) {
                    // Lists without random access are filtered through their iterator. A list
                    // carrying KMappedMarker is a read-only Kotlin collection, so a
                    // ClassCastException is raised instead of removing from it.
                    if (list instanceof KMappedMarker) {
                        TypeIntrinsics.throwCce(list, "kotlin.collections.MutableIterable");
                        throw null;
                    }
                    Iterator<InboxMessage> it = list.iterator();
                    while (it.hasNext()) {
                        if (((Boolean) messageKeyMatcher.invoke(it.next())).booleanValue()) {
                            it.remove();
                        }
                    }
                } else {
                    // Random-access lists are compacted in place. readIndex scans every element,
                    // kept ones are copied down to writeIndex, and the tail is then cut. Example:
                    // for [A, B, C] where only B matches, A stays at 0, C moves to 1, writeIndex
                    // ends at 2, and index 2 is removed, leaving [A, C].
                    int i = 0;
                    int lastIndex = CollectionsKt.getLastIndex(list);
                    if (lastIndex >= 0) {
                        int readIndex = 0;
                        int writeIndex = 0;
                        while (true) {
                            InboxMessage inboxMessage = (InboxMessage) list.get(readIndex);
                            if (!((Boolean) messageKeyMatcher.invoke(inboxMessage)).booleanValue()) {
                                if (writeIndex != readIndex) {
                                    list.set(writeIndex, inboxMessage);
                                }
                                writeIndex++;
                            }
                            if (readIndex == lastIndex) {
                                break;
                            }
                            readIndex++;
                        }
                        i = writeIndex;
                    }
                    // Removes from the last index down to the first stale slot, so each removal is
                    // at the current end and the lower indices stay valid; nothing is removed when
                    // no element matched.
                    if (i < list.size()) {
                        int removeIndex = CollectionsKt.getLastIndex(list);
                        if (removeIndex >= i) {
                            while (true) {
                                list.remove(removeIndex);
                                if (removeIndex == i) {
                                    break;
                                }
                                removeIndex--;
                            }
                        }
                    }
                }
                // Runs a repository transaction keyed by the same message id that was removed from
                // the in-memory list.
                InboxRepository inboxRepository = new InboxRepository();
                inboxRepository.executeTransaction(new SaveWidgetTransaction(inboxRepository, true, messageId));
                // Queues an inbox batch operation with an empty id and false as the last argument.
                InboxDownloadOperation.Companion.enqueue(InboxAction.BATCH_INBOX, "", false);
            }
            // With no listener set, nothing is closed, but the details are still cleared below.
            listener = (InboxMessageDrawerListener) this.listenerHolder.getValue($$delegatedProperties[0]);
            if (listener != null) {
                listener.onClose();
            }
        } else {
            listener = (InboxMessageDrawerListener) this.listenerHolder.getValue($$delegatedProperties[0]);
            if (listener != null) {
                listener.onClose();
            }
        }
        // Runs for both buttons, after delete has used pendingMessageId, so the next message
        // starts from a blank page.
        clearDetails();
    }

    public final void showMessage(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // Without a context the id is only stored, and onActivityCreated replays it.
        if (getContext() != null) {
            boolean messageIdEmpty = true;
            // With no presenter the call does nothing, and the id is not stored either.
            if (getHomeDrawerViewModel() != null) {
                clearDetails();
                AppError.ErrorFactory companion = AppError.Companion;
                // True when any of the four inbox triggers is active; then the message is treated
                // as unavailable even if it is stored locally.
                boolean evaluateTriggers = ViewListUtils.evaluateTriggers(ViewListUtils.listOf(DpUtils.getInboxNetworkError(companion), DpUtils.getInboxDownloadError(companion), DpUtils.getInboxHostError(companion), DpUtils.getInboxAuthError(companion)), false);
                Intrinsics.checkNotNullParameter(messageId, "messageId");
                InboxRepository inboxRepository = new InboxRepository();
                Intrinsics.checkNotNullParameter(messageId, "id");
                // Null when the repository holds no message with this id.
                InboxMessage inboxMessage = (InboxMessage) inboxRepository.findFirst(InboxMessage.class, new InboxMessageIdQuery(inboxRepository, messageId));
                // Shows the loader, tinted with the ds_icon colour and running the processing
                // animation, while a download is requested.
                if (inboxMessage == null || evaluateTriggers) {
                    CalendarStyle calendarStyle = this.binding;
                    Intrinsics.checkNotNull(calendarStyle);
                    ((LottieAnimationView) calendarStyle.invalidDayPaint).setVisibility(0);
                    CalendarStyle calendarStyle2 = this.binding;
                    Intrinsics.checkNotNull(calendarStyle2);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) calendarStyle2.invalidDayPaint;
                    Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.lotLoading");
                    ViewUtilsKt.setAnimationColor(lottieAnimationView, ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor());
                    CalendarStyle calendarStyle3 = this.binding;
                    Intrinsics.checkNotNull(calendarStyle3);
                    ((LottieAnimationView) calendarStyle3.invalidDayPaint).setAnimation(R.raw.lottie_processing);
                    CalendarStyle calendarStyle4 = this.binding;
                    Intrinsics.checkNotNull(calendarStyle4);
                    ((LottieAnimationView) calendarStyle4.invalidDayPaint).playAnimation();
                    Intrinsics.checkNotNullParameter(messageId, "messageId");
                    // messageIdEmpty stays true only for an empty id, so no download is queued for
                    // it. For example, "" has length 0, the loader appears and the method returns
                    // without enqueuing.
                    if (messageId.length() != 0) {
                        messageIdEmpty = false;
                    }
                    if (!messageIdEmpty) {
                        InboxDownloadOperation.Companion.enqueue(InboxAction.LOAD_INBOX_MESSAGE, messageId, false);
                        return;
                    }
                    return;
                }
                Status2.StatusFactory statusFactory = Status2.factory;
                // A stored message is wrapped in a list state with Status2.none and a one-element
                // list, so it takes the same display path as a state passed to showLoadedMessage
                // directly.
                showLoadedMessage(new MessageListState(Status2.none, ViewListUtils.singletonListOf(inboxMessage), false));
            }
        } else {
            this.pendingMessageId = messageId;
        }
    }

    static {
        // Builds the two property references once per class load; their order fixes the indices
        // used with the delegate holders.
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(InboxMessageDrawer.class), "listener", "getListener()Lcom/brabelia/horizonapp/fragments/drawers/InboxMessageDrawerPage$OnInboxMessageDrawerPageListener;");
        MutablePropertyReference1Impl mutablePropertyReference1Impl2 = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(InboxMessageDrawer.class), "homeDrawerViewModel", "getHomeDrawerViewModel()Lcom/brabelia/horizonapp/fragments/drawers/viewmodels/HomeDrawerViewModel;");
        $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(mutablePropertyReference1Impl), Reflection.mutableProperty1(mutablePropertyReference1Impl2)};
    }

    /**
     * Renders a list state: its first message is shown when present and no trigger is active,
     * otherwise a placeholder is shown; nothing happens without a presenter.
     */
    public final void showLoadedMessage(MessageListState messageListState) {
        InboxPresenter inboxPresenter = getHomeDrawerViewModel();
        if (inboxPresenter != null) {
            clearDetails();
            // The state's status decides between message text and placeholder on both paths below.
            Status2 status2 = messageListState.placeholderItem;
            AppError.ErrorFactory companion = AppError.Companion;
            boolean evaluateTriggers = ViewListUtils.evaluateTriggers(ViewListUtils.listOf(DpUtils.getInboxNetworkError(companion), DpUtils.getInboxDownloadError(companion), DpUtils.getInboxAuthError(companion), DpUtils.getInboxHostError(companion)), false);
            InboxMessage firstOrNull = CollectionsKt.firstOrNull(messageListState.newMessages);
            // With no message, or an active trigger, only the placeholder is shown (0 is VISIBLE).
            // A non-NONE status is displayed as given, and a NONE status is replaced by the
            // message-not-exist status.
            if (firstOrNull == null || evaluateTriggers) {
                CalendarStyle calendarStyle = this.binding;
                Intrinsics.checkNotNull(calendarStyle);
                ((PlaceholderView) calendarStyle.headerBackground).setVisibility(0);
                if (!Intrinsics.areEqual(status2.type, "NONE")) {
                    CalendarStyle calendarStyle2 = this.binding;
                    Intrinsics.checkNotNull(calendarStyle2);
                    ((PlaceholderView) calendarStyle2.headerBackground).setItem(status2);
                    return;
                }
                CalendarStyle calendarStyle3 = this.binding;
                Intrinsics.checkNotNull(calendarStyle3);
                ((PlaceholderView) calendarStyle3.headerBackground).setItem(ProtoUtilKt.getInboxMessageNotExist(Status2.factory));
                return;
            }
            // Remembers the shown message's key so the delete button targets this message.
            String messageKey = firstOrNull.getMessageKey();
            this.pendingMessageId = messageKey;
            Intrinsics.checkNotNullParameter(messageKey, "messageId");
            // Finds the first message in the presenter's list with the same key; it stays null if
            // none matches.
            Iterator<InboxMessage> it = inboxPresenter.messages.iterator();
            InboxMessage inboxMessage = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                InboxMessage next = it.next();
                if (Intrinsics.areEqual(next.getMessageKey(), messageKey)) {
                    inboxMessage = next;
                    break;
                }
            }
            // Runs only for a found message that is not already READ: a repository transaction,
            // the in-memory state set to READ, and a batch operation. Showing an already read
            // message again skips all three.
            if (inboxMessage != null && inboxMessage.getMessageState() != InboxMessageState.READ) {
                InboxRepository inboxRepository = new InboxRepository();
                inboxRepository.executeTransaction(new MarkInboxMessageReadAction(inboxRepository, true, messageKey));
                inboxMessage.setMessageState(InboxMessageState.READ);
                InboxDownloadOperation.Companion.enqueue(InboxAction.BATCH_INBOX, "", false);
            }
            // Called on every display, whether or not the state changed above.
            inboxPresenter.refreshUnreadCount();
            // With a NONE status the two text views are shown, one holding PrettyTime's relative
            // form of the message time and the other the subject.
            if (Intrinsics.areEqual(status2.type, "NONE")) {
                CalendarStyle calendarStyle4 = this.binding;
                Intrinsics.checkNotNull(calendarStyle4);
                ((TextView) calendarStyle4.selectedBackground).setVisibility(0);
                CalendarStyle calendarStyle5 = this.binding;
                Intrinsics.checkNotNull(calendarStyle5);
                ((TextView) calendarStyle5.dividerBackground).setVisibility(0);
                CalendarStyle calendarStyle6 = this.binding;
                Intrinsics.checkNotNull(calendarStyle6);
                ((TextView) calendarStyle6.selectedBackground).setText(new PrettyTime().format(SdkUtils.wrapDateTime(firstOrNull.toZonedDateTime()).toDate()));
                CalendarStyle calendarStyle7 = this.binding;
                Intrinsics.checkNotNull(calendarStyle7);
                ((TextView) calendarStyle7.dividerBackground).setText(firstOrNull.getSubject());
                return;
            }
            // A non-NONE status with a message shows the placeholder with that status, and the
            // text views stay hidden from clearDetails.
            CalendarStyle calendarStyle8 = this.binding;
            Intrinsics.checkNotNull(calendarStyle8);
            ((PlaceholderView) calendarStyle8.headerBackground).setVisibility(0);
            CalendarStyle calendarStyle9 = this.binding;
            Intrinsics.checkNotNull(calendarStyle9);
            ((PlaceholderView) calendarStyle9.headerBackground).setItem(status2);
        }
    }

    /**
     * Creates a page with no arguments; the listener and presenter are set afterwards.
     */
    public static InboxMessageDrawer newInstance() {
        return new InboxMessageDrawer();
    }

    /**
     * Reads the listener through the delegate, so it may be null.
     */
    public final InboxMessageDrawerListener getListener() {
        return (InboxMessageDrawerListener) listenerHolder.getValue($$delegatedProperties[0]);
    }

    /**
     * Stores the listener that onAction notifies on close.
     */
    public final void setListener(InboxMessageDrawerListener listener) {
        listenerHolder.setValue($$delegatedProperties[0], listener);
    }

    /**
     * Stores the presenter; until this is called, showMessage and showLoadedMessage do nothing.
     */
    public final void setHomeDrawerViewModel(InboxPresenter viewModel) {
        homeDrawerViewModelHolder.setValue($$delegatedProperties[1], viewModel);
    }
}
