package sggs.android.witchhouse;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Tab page with no content yet.
 */
public class MoreFragment extends SherlockFragment {
}
