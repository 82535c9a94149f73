/*
 * Lays out a NineGridView fed by PatientGroupPopAdapter and checks child positions after an
 * explicit measure and layout pass. The outer grid holds one cell per group, in map order, and
 * each cell has a title and an inner NineGridView of doctor cells. The PatientCheckBean names
 * which doctor in which group is shown selected. loadGroupNames is called before the adapter is
 * handed to the grid. A data change is then shown through notifyDataSetChanged followed by another
 * layout pass, which keeps the existing outer cells.
 */
package com.braravan.clinic.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.adapter.PatientGroupPopAdapter;
import com.braravan.clinic.app.bean.PatientClinicGroupBean;
import com.ixtatro.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * NineGridView lays out the patient-group adapter (groups of doctors, each group an inner grid)
 * in rows of three equal columns, and follows the adapter's data changes.
 */
public class NineGridLayoutTest extends AppTest {

    /**
     * Only the id and display name are filled in.
     */
    private static PatientClinicGroupBean doctor(String id, String name) {
        PatientClinicGroupBean b = new PatientClinicGroupBean();
        b.setCasUuid(id);
        b.setDoctorName(name);
        return b;
    }

    private static void layout(NineGridView grid, int width) {
        // The width is EXACTLY so the three columns come out as whole thirds. The height is
        // UNSPECIFIED so the grid takes as many rows as its children need, and layout then uses
        // that measured height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, width, grid.getMeasuredHeight());
    }

    @Test
    public void groupsAndDoctorsFillRowsOfThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // LinkedHashMap keeps insertion order, so Dept A becomes the first outer cell and Dept B
        // the second.
        Map<String, List<PatientClinicGroupBean>> groups = new LinkedHashMap<>();
        List<PatientClinicGroupBean> a = new ArrayList<>();
        a.add(doctor("D1", "Li"));
        a.add(doctor("D2", "Wang"));
        a.add(doctor("D3", "Zhao"));
        a.add(doctor("D4", "Sun"));
        List<PatientClinicGroupBean> b = new ArrayList<>();
        b.add(doctor("D5", "Zhou"));
        groups.put("Dept A", a);
        groups.put("Dept B", b);
        PatientHomeActivityNew.PatientCheckBean check = new PatientHomeActivityNew.PatientCheckBean();
        // Selection names a doctor id and a department together: D2 in Dept A.
        check.groupId = "D2";
        check.groupInDepartment = "Dept A";
        final View[] clicked = new View[1];
        PatientGroupPopAdapter<PatientClinicGroupBean> adapter = new PatientGroupPopAdapter<>(activity, groups, check);
        adapter.setItemClickListener(v -> clicked[0] = v);
        adapter.loadGroupNames();

        NineGridView grid = new NineGridView(activity);
        grid.setAdapter(adapter);
        // 900 pixels give 300-pixel outer columns; each inner grid then has 300 pixels, giving
        // 100-pixel doctor columns.
        layout(grid, 900);

        // Two groups give two outer cells in one row, at x 0 and 300.
        assertEquals(2, grid.getChildCount());
        assertEquals(0, grid.getChildAt(0).getLeft());
        assertEquals(300, grid.getChildAt(1).getLeft());
        assertEquals(300, grid.getChildAt(0).getWidth());
        assertEquals("Dept A", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_group_title)).getText().toString());

        NineGridView inner = grid.getChildAt(0).findViewById(R.id.ngv_group);
        assertEquals(4, inner.getChildCount());
        int rowTop = inner.getChildAt(0).getTop();
        // The first three doctors share a row at x 0, 100 and 200.
        for (int i = 0; i < 3; i++) {
            assertEquals(100 * i, inner.getChildAt(i).getLeft());
            assertEquals(100, inner.getChildAt(i).getWidth());
            assertEquals(rowTop, inner.getChildAt(i).getTop());
        }
        // The fourth doctor starts the second row.
        assertEquals(0, inner.getChildAt(3).getLeft());
        assertEquals(inner.getChildAt(0).getBottom(), inner.getChildAt(3).getTop());
        // Two rows need at least twice one cell's height; a minimum is checked so that any extra
        // height in the measurement does not fail the test.
        assertTrue(inner.getMeasuredHeight() >= 2 * inner.getChildAt(0).getHeight());

        TextView wang = inner.getChildAt(1).findViewById(R.id.tv_group_item);
        assertEquals("Wang", wang.getText().toString());
        // Only D2 in Dept A is selected; its neighbour D1 is not.
        assertTrue(wang.isSelected());
        assertFalse(((TextView) inner.getChildAt(0).findViewById(R.id.tv_group_item)).isSelected());

        TextView sun = inner.getChildAt(3).findViewById(R.id.tv_group_item);
        sun.performClick();
        assertSame(sun, clicked[0]);
        // The clicked cell carries its bean as the default tag and its group name under
        // tag_common, so a click listener can tell which doctor and group it came from.
        assertSame(a.get(3), sun.getTag());
        assertEquals("Dept A", sun.getTag(R.id.tag_common));

        // A doctor added to a group shows after the adapter is told; cells are reused.
        View firstCell = grid.getChildAt(0);
        b.add(doctor("D6", "Wu"));
        adapter.notifyDataSetChanged();
        // The new doctor shows only after notifyDataSetChanged and another measure and layout
        // pass.
        layout(grid, 900);
        assertSame(firstCell, grid.getChildAt(0));
        NineGridView innerB = grid.getChildAt(1).findViewById(R.id.ngv_group);
        assertEquals(2, innerB.getChildCount());
        // Wu is second in Dept B's row, so it sits at x 100.
        assertEquals(100, innerB.getChildAt(1).getLeft());
        assertEquals("Wu", ((TextView) innerB.getChildAt(1).findViewById(R.id.tv_group_item)).getText().toString());
    }
}
