/*
 * One stateless listener that ignores both completion and failure, shared through INSTANCE.
 */
package app.create;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * The listener a scan task gets when its outcome needs no answer: the camera path ignores a frame
 * that fails, and neither path acts on completion (the success and failure listeners do the work).
 * Raw OnCompleteListener, because Task.addOnCompleteListener takes an OnCompleteListener of the
 * task's own result type.
 */
@SuppressWarnings("rawtypes")
public final class CompletionListener implements OnCompleteListener, OnFailureListener {
    public static final CompletionListener INSTANCE = new CompletionListener();

    /**
     * Private, so INSTANCE is the only object; because it has no state, it can be attached to any
     * number of tasks at once.
     */
    private CompletionListener() {
    }

    @Override
    public void onComplete(Task task) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
