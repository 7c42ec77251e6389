package net.cyvarel.player.android.base.common.logic.application_transition;

/**
 * Application transition logic
 *
 * Holds the activity class to pop back to
 */
public class ApplicationTransitionLogic {

    /**
     * Created lazily with no synchronization, so getInstance should be called from one thread.
     */
    private static ApplicationTransitionLogic instance = null;

    /**
     * This stays null until set. This class never clears it, so the last value stays until it is
     * overwritten.
     */
    private Class popToActivityClass = null;

    private ApplicationTransitionLogic(){}

    /**
     * singleton instance getter
     * @return {@link ApplicationTransitionLogic}
     */
    public static ApplicationTransitionLogic getInstance() {

        if (instance == null) {
            instance = new ApplicationTransitionLogic();
        }
        return instance;
    }

    /**
     * Set pop back(prev) activity
     * @param popToActivityClass class of pop activity
     */
    public void setPopToActivityClass(Class popToActivityClass) {
        this.popToActivityClass = popToActivityClass;
    }

    /**
     * Get pop back(PREV) activity
     * @return class of pop activity
     */
    public Class getPopToActivityClass() {
        return popToActivityClass;
    }
}
