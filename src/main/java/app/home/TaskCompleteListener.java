package app.home;

import app.storage.AppPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.midavia.weatherapps.ui.developer.DeveloperActivity;
import com.midavia.weatherapps.ui.home.HomeActivity;

/** The Class TaskCompleteListener. */
public final class TaskCompleteListener implements OnCompleteListener {

  /** The target. */
  public final Object target;

  /** The kind. */
  public final int kind;

  /**
   * Instantiates a new task complete listener supporting HomeActivity use cases.
   *
   * @param target the target
   * @param useCase the use case
   */
  public TaskCompleteListener(final HomeActivity target, int useCase) {
    // useCase must be 0 to 2. Any other value falls to the default branch, which casts the target
    // to DeveloperActivity.
    this.kind = useCase;
    this.target = target;
  }

  /**
   * Instantiates a new task complete listener supporting DeveloperActivity use cases.
   *
   * @param target the target
   */
  public TaskCompleteListener(final DeveloperActivity target) {
    // Kind 3 matches no case and so reaches the default branch.
    this.kind = 3;
    this.target = target;
  }

  /* (non-Javadoc)
   * @see com.google.android.gms.tasks.OnCompleteListener#onComplete(com.google.android.gms.tasks.Task)
   */
  @Override
  public void onComplete(final Task task) {
    switch (this.kind) {
      case 0 -> this.resetDevModeSwitch(task);
      case 1 -> HomeActivity.onPermissionTask((HomeActivity) this.target, task);
      case 2 -> HomeActivity.onReviewTask((HomeActivity) this.target, task);
      default -> DeveloperActivity.onInstallationIdComplete((DeveloperActivity) this.target, task);
    }
  }

  /**
   * Reset the dev-mode switch.
   *
   * @param task the task
   */
  private void resetDevModeSwitch(final Task task) {

    final HomeActivity activity = (HomeActivity) this.target;

    // The switch is reset to false whatever state the task ended in.
    AppPrefs.setDevModeSwitch(activity, Boolean.FALSE);
  }
}
