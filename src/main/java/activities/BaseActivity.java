package activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities extend it, so code handed an activity context can cast it here.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
