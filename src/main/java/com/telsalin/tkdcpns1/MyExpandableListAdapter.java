/*
 * Builds the rows of an expandable menu from a SparseArray of Group objects. Each group's string
 * is its header row, and each child string is an entry row. A tap on an entry turns its group and
 * child positions into an Intent, which the activity given at construction starts. The adapter
 * returns the positions themselves as IDs and reports them as not stable.
 */
package com.telsalin.tkdcpns1;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telsalin.tkdcpns1.soal.CreateSoal;
import com.telsalin.tkdcpns1.soal.History;
import com.telsalin.tkdcpns1.soal.SoalTIU;
import com.telsalin.tkdcpns1.soal.SoalTKP;

/**
 * The main menu: each Group a header, its children the entries; tapping an entry opens its screen.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Every method passes a list position as the SparseArray key, so the keys must run from 0 to
	 * size minus 1; any other key makes get return null.
	 */
	private final SparseArray<Group> groups;
	/**
	 * Supplies the layout inflater for every row, and is both the context and the starter of each
	 * Intent an entry fires.
	 */
	private final Activity activity;

	public MyExpandableListAdapter(Activity act, SparseArray<Group> groups) {
		this.activity = act;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// getChildView casts this value to String, so each Group's children must hold strings.
		return groups.get(groupPosition).children.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child IDs repeat across groups (child 0 of every group has ID 0), which matches
		// hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused when the list passes one; the root of this built-in layout
			// is a TextView, which the cast below relies on.
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView).setText(groups.get(groupPosition).string);
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		final String entry = (String) getChild(groupPosition, childPosition);
		((TextView) convertView).setText(entry);
		// A new listener is set each time a row is bound, so a recycled row always carries the
		// positions of the entry it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				switch (groupPosition) {
				case 0: // MATERI
				case 1: // INFORMASI CAT TKD
					intent = new Intent(activity, LoadMateri.class);
					// gp goes as a String and cp as an int, so the receiving screen must read each
					// one with the matching getter.
					intent.putExtra("gp", String.valueOf(groupPosition));
					intent.putExtra("cp", childPosition);
					break;
				case 2: // SOAL: TWK and TIU share one screen, which reads the table named by the entry
					// Children 0 and 1 (TWK, TIU) pass their own label as TABLE; tapping TIU, for
					// example, sends "TIU". Any later child opens SoalTKP with no extras.
					if (childPosition < 2) {
						intent = new Intent(activity, SoalTIU.class);
						intent.putExtra("TABLE", entry);
					} else {
						intent = new Intent(activity, SoalTKP.class);
					}
					break;
				case 3: // TRY OUT
					// Child 0 opens CreateSoal, and any other child of this group opens History.
					intent = new Intent(activity, childPosition == 0 ? CreateSoal.class : History.class);
					break;
				// Every group index above 3 lands here.
				default: // ABOUT
					intent = new Intent(activity, about.class);
				}
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
