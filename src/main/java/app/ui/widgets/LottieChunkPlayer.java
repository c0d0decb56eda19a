/*
 * Plays frame ranges of one Lottie animation in sequence, queueing requests that arrive while a
 * range is playing. The player registers itself as the view's animator listener: onAnimationStart
 * and onAnimationEnd keep the playing flag. Each end starts the oldest queued chunk or, with the
 * queue empty, replays the current chunk if it asks to repeat. enqueue, the callbacks and
 * playChunk share current, playing and pending without any locking.
 */
package app.ui.widgets;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import delegates.DelegateHolder;

import java.util.ArrayList;
import java.util.List;

import app.logging.EventLogger;

public final class LottieChunkPlayer implements Animator.AnimatorListener {
    /**
     * The chunk last handed to playChunk while the view existed; it is read when the queue runs
     * dry.
     */
    public LottieChunk current;
    public boolean playing;
    public final DelegateHolder lotViewHolder;
    /**
     * New chunks go in at index 0 and are taken from the end, so the oldest sits last and order is
     * first in, first out.
     */
    public final List<LottieChunk> pending;
    public static final Companion Companion = new Companion();
    /**
     * Property reference used as the key when reading the view out of lotViewHolder.
     */
    public static final kotlin.reflect.KProperty[] delegates = {new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LottieChunkPlayer.class), "lotView", "getLotView()Lcom/airbnb/lottie/LottieAnimationView;")};

    public LottieChunkPlayer(LottieAnimationView lotView) {
        this.lotViewHolder = new DelegateHolder(lotView);
        this.pending = new ArrayList();
        lotView.addAnimatorListener(this);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    public final void enqueue(LottieChunk chunk) {
        // A chunk plays at once only when nothing is playing and nothing is waiting; otherwise it
        // queues. Enqueuing A then B during playback gives pending [B, A], so A plays next.
        if (this.playing || this.pending.size() != 0) {
            this.pending.add(0, chunk);
        } else {
            playChunk(chunk);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.playing = false;
        LottieChunk chunkToPlay;
        if (this.pending.size() > 0) {
            // The last element is the oldest chunk.
            chunkToPlay = kotlin.collections.CollectionsKt.last(this.pending);
            List<LottieChunk> list = this.pending;
            list.remove(list.size() - 1);
        } else {
            LottieChunk lastChunk = this.current;
            // With an empty queue, a replay happens only when current exists and has repeatIfEmpty
            // set; otherwise the animation stays stopped.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(lastChunk == null ? null : Boolean.valueOf(lastChunk.repeatIfEmpty), Boolean.TRUE)) {
                return;
            }
            chunkToPlay = this.current;
            kotlin.jvm.internal.Intrinsics.checkNotNull(chunkToPlay);
        }
        playChunk(chunkToPlay);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.playing = true;
    }

    public final void playChunk(LottieChunk chunk) {
        try {
            LottieAnimationView lotView = (LottieAnimationView) this.lotViewHolder.getValue(delegates[0]);
            // When the view is gone, the chunk is dropped and current keeps its old value.
            if (lotView != null) {
                this.current = chunk;
                lotView.setMinAndMaxFrame(chunk.minFrame, chunk.maxFrame);
                lotView.playAnimation();
            }
        } catch (StackOverflowError e) {
            EventLogger.INSTANCE.logError("Play lottie animation failed.", new Exception("StackOverflowError"), null);
        }
    }

    /**
     * A frame range handed to setMinAndMaxFrame, plus whether to loop it while nothing else is
     * queued.
     */
    public static final class LottieChunk {
        public final int minFrame;
        public final int maxFrame;
        public final boolean repeatIfEmpty;

        public LottieChunk(int minFrame, int maxFrame, boolean repeatIfEmpty) {
            this.minFrame = minFrame;
            this.maxFrame = maxFrame;
            this.repeatIfEmpty = repeatIfEmpty;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LottieChunk)) {
                return false;
            }
            LottieChunk lottieChunk = (LottieChunk) other;
            // Value equality over all three fields, consistent with hashCode.
            return this.minFrame == lottieChunk.minFrame && this.maxFrame == lottieChunk.maxFrame && this.repeatIfEmpty == lottieChunk.repeatIfEmpty;
        }

        @Override
        public int hashCode() {
            // Example: minFrame 1, maxFrame 2, repeatIfEmpty true gives (1*31+2)*31+1 = 1024.
            return (((this.minFrame * 31) + this.maxFrame) * 31) + (this.repeatIfEmpty ? 1 : 0);
        }

        @Override
        public String toString() {
            return "LottieChunk(minFrame=" + this.minFrame + ", maxFrame=" + this.maxFrame + ", repeatIfEmpty=" + this.repeatIfEmpty + ')';
        }
    }

    public static final class Companion {
    }
}
