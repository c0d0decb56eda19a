package app.statemachine;

public final class RunState {
    public int counter;
    /** Set by DISPLAY once its page is out: the run stops there, and section jumps don't move. */
    public boolean isActive;
    /** Set by START: the first page stores its context rather than comparing it. */
    public boolean isFinished;
    public boolean isSkipped;

    /**
     * Only counter is set here. isActive, isFinished and isSkipped start false.
     */
    public RunState(int i) {
        this.counter = i;
    }
}
