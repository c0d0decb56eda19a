package app.statemachine;

public final class RunState {
    public int counter;
    public boolean isActive;
    public boolean isFinished;
    public boolean isSkipped;

    /**
     * Only counter is set here. isActive, isFinished and isSkipped start false.
     */
    public RunState(int i) {
        this.counter = i;
    }
}
