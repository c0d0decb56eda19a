/*
 * Wraps a survey engine runner behind a small action API for a UI host: load a config, then start,
 * move next or back, and quit. Each action is gated by state checks. SurveyFrame tracks its own
 * loaded and started flags. The nested EngineManager owns the SurveyRunner and registers itself as
 * the runner's lifecycle listener. It keeps the current page and the ended flag, and forwards
 * engine events to the host's listener. Calls have to come in the order load, start, then next,
 * back or quit. A refused call runs nothing and returns a result carrying the matching
 * ErrorMessage text.
 */
package com.brabelia.mobilesdk.ui;

import app.data.LogHelper;

import com.brabelia.mobilesdk.surveyengine.EngineLifeCycleListener;
import com.brabelia.mobilesdk.surveyengine.QuestionPageData;
import com.brabelia.mobilesdk.surveyengine.NavResult;

import app.richtext.Logger2;

import errors.CompositeException;


import survey.engine.SurveyRunner;
import survey.engine.SurveyState;

import app.survey2.SurveyMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import survey.nodes.NavigationNode;
import survey.nodes.QuestionNode;
import survey.nodes.SurveyNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class SurveyFrame {
    /**
     * Set only inside start's allowed branch and cleared by no method here, so after a successful
     * start every later start returns ALREADY_STARTED.
     */
    private boolean started;
    /**
     * Becomes true only after EngineManager.load returns. If load throws, it stays false and start
     * keeps answering NOT_LOADED.
     */
    private boolean loaded;
    /**
     * Created with the frame; its runner and page back every action below.
     */
    private final EngineManager engineManager = new EngineManager();

    /**
     * Runs the checks for one action in order and keeps the first failing message. Only when none
     * fails does onAllowed run, synchronously, before the result is built. START tests ended, then
     * loaded, then started. The other three actions test started first, so calling next before
     * start yields NOT_STARTED even when no page exists.
     */
    private final SurveyFrameActionResult canPerform(SurveyFrameAction action, Function0<Unit> onAllowed) {
        String errorMessage = null;

        switch (action) {
            case START:
                if (this.engineManager.getEnded()) {
                    errorMessage = ErrorMessage.ENDED.getMessage();
                } else if (!this.loaded) {
                    errorMessage = ErrorMessage.NOT_LOADED.getMessage();
                } else if (this.started) {
                    errorMessage = ErrorMessage.ALREADY_STARTED.getMessage();
                }
                break;
            case BACK:
                if (!this.started) {
                    errorMessage = ErrorMessage.NOT_STARTED.getMessage();
                } else if (this.engineManager.getEnded()) {
                    errorMessage = ErrorMessage.ENDED.getMessage();
                } else if (this.getPage() == null || !this.getPage().getShowBackward()) {
                    errorMessage = ErrorMessage.BACK_FAILED.getMessage();
                }
                break;
            case NEXT:
                if (!this.started) {
                    errorMessage = ErrorMessage.NOT_STARTED.getMessage();
                } else if (this.engineManager.getEnded()) {
                    errorMessage = ErrorMessage.ENDED.getMessage();
                } else if (this.getPage() == null || !this.getPage().getShowForward()) {
                    errorMessage = ErrorMessage.NEXT_FAILED.getMessage();
                }
                break;
            // Quit has no page check, so it is allowed on any page once the frame is started and
            // not ended.
            case QUIT:
                if (!this.started) {
                    errorMessage = ErrorMessage.NOT_STARTED.getMessage();
                } else if (this.engineManager.getEnded()) {
                    errorMessage = ErrorMessage.ENDED.getMessage();
                }
                break;
            // Every SurveyFrameAction constant has its own case; a constant without a case would
            // land here and be allowed with no checks.
            default:
                break;
        }

        if (errorMessage == null) {
            onAllowed.invoke();
        }

        // An empty string stands for no error, because the result type rejects null messages.
        return new SurveyFrameActionResult(errorMessage == null, errorMessage != null ? errorMessage : "");
    }

    /**
     * Copies the values of the current page's changed-data map into a list. With no page it
     * returns an empty list, so the submission still goes ahead.
     */
    private final List<QuestionPageData> getChangeList() {
        SurveyPage surveyPage = this.getPage();
        if (surveyPage != null) {
            return CollectionsKt.toList(surveyPage.getChangedData$mobilesdk_release().values());
        } else {
            return new ArrayList<>();
        }
    }

    public final SurveyState getEngineContext$mobilesdk_release() {
        return this.engineManager.getEngineRunner().engineContext;
    }

    /**
     * Submits the current page with the direction flag set to false; this flag is the only
     * difference from next.
     */
    public final SurveyFrameActionResult back() {
        return this.canPerform(SurveyFrameAction.BACK, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SurveyRunner engineRunner = SurveyFrame.this.engineManager.getEngineRunner();
                List<QuestionPageData> changeList = SurveyFrame.this.getChangeList();
                engineRunner.submitPages(engineRunner.engineContext.pageRenderer.currentIndex, false, changeList);
                return Unit.INSTANCE;
            }
        });
    }

    public final SurveyPage getPage() {
        return this.engineManager.getPage();
    }

    public final SurveyFrameLifecycleListener getSurveyFrameLifeCycleListener() {
        return this.engineManager.getSurveyFrameLifeCycleListener();
    }

    /**
     * Order matters here. loaded flips only after the manager has started the engine and attached
     * itself as listener, so a load that throws leaves the frame unable to start.
     */
    public final void load(SurveyFrameConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.engineManager.load(config);
        this.loaded = true;
    }

    public final SurveyFrameActionResult next() {
        return this.canPerform(SurveyFrameAction.NEXT, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SurveyRunner engineRunner = SurveyFrame.this.engineManager.getEngineRunner();
                List<QuestionPageData> changeList = SurveyFrame.this.getChangeList();
                engineRunner.submitPages(engineRunner.engineContext.pageRenderer.currentIndex, true, changeList);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The returned result reflects only the pre-checks. A failure in finalizeRespondent is caught
     * and reported through the runner's reportError with an error page, yet quit still returns
     * success.
     */
    public final SurveyFrameActionResult quit(final boolean upload) {
        return this.canPerform(SurveyFrameAction.QUIT, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SurveyRunner engineRunner = SurveyFrame.this.engineManager.getEngineRunner();
                boolean shouldUpload = upload;
                Objects.requireNonNull(engineRunner);

                try {
                    // upload is forwarded to finalizeRespondent, and the map it returns goes to
                    // the runner's listener. After load that listener is the EngineManager, which
                    // clears the page and sets ended.
                    Map<String, String> values = engineRunner.finalizeRespondent(shouldUpload);

                    EngineLifeCycleListener listener = engineRunner.lifeCycleListener;
                    if (listener != null) listener.onSurveyQuit(values);
                } catch (Exception e) {
                    engineRunner.reportError(engineRunner.createErrorPage(), CollectionsKt.listOf(e), false);
                }

                return Unit.INSTANCE;
            }
        });
    }

    public final void setSurveyFrameLifeCycleListener(SurveyFrameLifecycleListener listener) {
        this.engineManager.setSurveyFrameLifeCycleListener(listener);
    }

    /**
     * started is set before the first submit, so if submitting throws, the frame still counts as
     * started and another start is refused.
     */
    public final SurveyFrameActionResult start() {
        return this.canPerform(SurveyFrameAction.START, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SurveyFrame.this.started = true;
                SurveyRunner engineRunner = SurveyFrame.this.engineManager.getEngineRunner();
                // The first submit starts at the engine's minPageIndex going forward, with an
                // empty change list because no page has been shown yet.
                engineRunner.submitPages(engineRunner.engineContext.minPageIndex, true, new ArrayList<>());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Owns the SurveyRunner, the page currently shown and the ended flag. As the runner's
     * lifecycle listener it rebuilds a SurveyPage from the engine context on each event. It then
     * forwards that page to the host's listener when one is set; with no host listener the event
     * is simply dropped.
     */
    public static final class EngineManager implements EngineLifeCycleListener {
        private final SurveyRunner engineRunner = new SurveyRunner();
        private boolean ended;
        private SurveyPage page;
        private SurveyFrameLifecycleListener surveyFrameLifeCycleListener;

        public final boolean getEnded() {
            return this.ended;
        }

        public final SurveyRunner getEngineRunner() {
            return this.engineRunner;
        }

        public final SurveyPage getPage() {
            return this.page;
        }

        public final SurveyFrameLifecycleListener getSurveyFrameLifeCycleListener() {
            return this.surveyFrameLifeCycleListener;
        }

        /**
         * Starts the engine from the config, then registers this manager as the runner's listener.
         * On any exception it logs the error when error logging is enabled and rethrows, without
         * attaching itself.
         */
        public final void load(SurveyFrameConfig config) {
            Intrinsics.checkNotNullParameter(config, "config");

            try {
                this.engineRunner.startSurvey(
                        config.getServerId(),
                        config.getSurveyId(),
                        config.getLanguageId(),
                        config.getRespondentGuid$mobilesdk_release(),
                        config.getRespondentValues(),
                        config.getCustomData()
                );

                SurveyRunner engineRunner = this.engineRunner;
                Objects.requireNonNull(engineRunner);
                Intrinsics.checkNotNullParameter(this, "listener");
                engineRunner.lifeCycleListener = this;

            }catch (Exception e){

                Intrinsics.checkNotNullParameter("SurveyFrame initialization failed", "message");
                if (Logger2.LogFlags.errorEnabled) {
                    LogHelper.logError("\u203c\ufe0f", ' ', "SurveyFrame initialization failed", "MobileSDK", e);
                }
                throw e;
            }
        }

        @Override
        public void onSurveyErrored(QuestionNode systemPageItem, Map<String, String> values, Exception e) {
            Intrinsics.checkNotNullParameter(systemPageItem, "systemPageItem");
            Intrinsics.checkNotNullParameter(values, "values");
            Intrinsics.checkNotNullParameter(e, "e");
            this.page = new SurveyPage(this.engineRunner.engineContext, systemPageItem);
            this.ended = true;
            SurveyFrameLifecycleListener listener = this.surveyFrameLifeCycleListener;
            if (listener != null) {
                listener.onSurveyErrored(this.page, values, e);
            }

        }

        @Override
        public void onSurveyFinished(QuestionNode systemPageItem, Map<String, String> values) {
            Intrinsics.checkNotNullParameter(systemPageItem, "systemPageItem");
            Intrinsics.checkNotNullParameter(values, "values");
            this.page = new SurveyPage(this.engineRunner.engineContext, systemPageItem);
            this.ended = true;
            SurveyFrameLifecycleListener listener = this.surveyFrameLifeCycleListener;
            if (listener != null) {
                listener.onSurveyFinished(this.page, values);
            }

        }

        @Override
        public void onSurveyPageReady(NavigationNode questionPageItem, List<String> visibleQuestionIds,
                Map<String, ? extends SurveyNode> questionItem, NavResult navigationType,
                Map<String, ? extends List<SurveyMessage>> questionErrors) throws CompositeException {
            Intrinsics.checkNotNullParameter(questionPageItem, "questionPageItem");
            Intrinsics.checkNotNullParameter(visibleQuestionIds, "visibleQuestionIds");
            Intrinsics.checkNotNullParameter(questionItem, "questionItem");
            Intrinsics.checkNotNullParameter(navigationType, "navigationType");
            Intrinsics.checkNotNullParameter(questionErrors, "questionErrors");
            this.page = new SurveyPage(this.engineRunner.engineContext, questionPageItem, visibleQuestionIds, questionItem, navigationType, questionErrors);
            SurveyFrameLifecycleListener listener = this.surveyFrameLifeCycleListener;
            if (listener != null) {
                listener.onSurveyPageReady(this.page);
            }

        }

        @Override
        public void onSurveyQuit(Map<String, String> values) {
            Intrinsics.checkNotNullParameter(values, "values");
            this.page = null;
            this.ended = true;
            SurveyFrameLifecycleListener listener = this.surveyFrameLifeCycleListener;
            if (listener != null) {
                listener.onSurveyQuit(values);
            }

        }

        /**
         * Sets the flag directly, outside the lifecycle events; canPerform consults it when
         * deciding whether an action may run.
         */
        public final void setEnded(boolean ended) {
            this.ended = ended;
        }

        public final void setPage(SurveyPage page) {
            this.page = page;
        }

        public final void setSurveyFrameLifeCycleListener(SurveyFrameLifecycleListener surveyFrameLifeCycleListener) {
            this.surveyFrameLifeCycleListener = surveyFrameLifeCycleListener;
        }
    }
}
