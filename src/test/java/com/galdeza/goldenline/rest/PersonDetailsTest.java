/*
 * Drives the person screen's "more" toggle under Robolectric. The details block starts hidden; one
 * click shows it and switches the button text to 收起, and a second click hides it and restores
 * 查看更多资料. While the block is shown, the acting list's separator lines are also checked.
 */
package com.galdeza.goldenline.rest;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.activity.PersonDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The person page opens and closes its detailed introduction with the "more" button. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailsTest {

    @Test
    public void moreButtonOpensAndClosesTheDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailsActivity.class);
        PersonDetailsActivity person = Robolectric.buildActivity(PersonDetailsActivity.class, intent).setup().get();
        View details = person.findViewById(R.id.ll_adddetails);
        TextView more = (TextView) person.findViewById(R.id.tv_button_more);
        assertEquals(View.GONE, details.getVisibility());
        assertEquals("查看更多资料", more.getText().toString());

        more.performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("收起", more.getText().toString());
        // the acting list draws a line under every item but the last
        LinearLayout acting = (LinearLayout) details.findViewById(R.id.ll_addview);
        // With five entries, child 3 is the last but one and child 4 the last, so only child 4 may
        // have its view_showline hidden.
        assertEquals(5, acting.getChildCount());
        assertEquals(View.VISIBLE, acting.getChildAt(3).findViewById(R.id.view_showline).getVisibility());
        assertEquals(View.GONE, acting.getChildAt(4).findViewById(R.id.view_showline).getVisibility());

        // The second click must undo both the visibility and the label, which brings the screen
        // back to its opening state.
        more.performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals("查看更多资料", more.getText().toString());
    }
}
