package base;

/**
 * Base of the story screen: the app's base activity, with its options menu.
 */
public class BaseDetailActivity extends BaseActivity {
}
