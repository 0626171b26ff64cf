/*
 * Checks the income and expense screen against the backend for an owner with a fresh number. It
 * covers adding a row through the add dialog and date picker, rejecting incomplete forms,
 * narrowing the list with the type chips, and letting only the owner edit or delete a row. Edits
 * and deletes restart the screen, so each step reopens it with the intent it started.
 */
package com.ralvitix.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.ralvitix.app.TestHelper;
import com.ralvitix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseActivityTest {
    /**
     * These are the two type labels sent as txt_type. Rows stored with INCOME show a plus sign in
     * green, and rows with EXPENSE show a minus sign in red.
     */
    private static final String INCOME = "\u0986\u09df", EXPENSE = "\u09ac\u09cd\u09af\u09df";

    /**
     * A fresh owner number means the owner's list starts empty, which is why the first test
     * expects 0 rows.
     */
    private final String owner = "016" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        TestHelper.start();
        TestHelper.signIn(owner, "pass");
    }

    /**
     * Posts straight to the backend, skipping the dialog, with owner as user_number so the row
     * shows up in the owner's list.
     */
    private void addRow(String title, String amount, String type) throws Exception {
        TestHelper.post("ads_upload.php", "action", "income_expense", "txt_name", title, "name", "Shop",
                "amount", amount, "txt_type", type, "txt_date", "1 Jan", "user_name", "Karim", "user_photo", "",
                "user_number", owner, "post_time", "1700000000000");
    }

    private static RecyclerView list(IncomeExpenseActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static TextView field(IncomeExpenseActivity activity, int position, int id) {
        return TestHelper.row(list(activity), position).findViewById(id);
    }

    /**
     * Opens the add dialog through activity.alertDialog and fills it in without submitting, so the
     * caller can check it or submit it. Spinner item 0 is the prompt and item 1 gives an income
     * row.
     */
    private static Dialog fillForm(IncomeExpenseActivity activity, String title, String name, String amount, int type) {
        activity.findViewById(R.id.addButton).performClick();
        AlertDialog dialog = activity.alertDialog;
        ((EditText) dialog.findViewById(R.id.txtNameET)).setText(title);
        ((EditText) dialog.findViewById(R.id.nameET)).setText(name);
        ((EditText) dialog.findViewById(R.id.amountET)).setText(amount);
        ((Spinner) dialog.findViewById(R.id.txt_typeSpinner)).setSelection(type);
        return dialog;
    }

    @Test
    public void aFilledFormIsUploadedAndListedAsIncome() throws Exception {
        IncomeExpenseActivity activity = TestHelper.open(IncomeExpenseActivity.class, null);
        assertEquals(0, list(activity).getAdapter().getItemCount());

        Dialog dialog = fillForm(activity, "Salary", "Office", "500", 1);
        // The type spinner holds three items: the prompt plus two types.
        assertEquals(3, ((Spinner) dialog.findViewById(R.id.txt_typeSpinner)).getCount());
        dialog.findViewById(R.id.dateTV).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2024, 0, 5) means 5 January 2024.
        datePicker.updateDate(2024, 0, 5);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date listener runs on the main looper, so the looper is idled before dateTV is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u09eb \u099c\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b0\u09bf, \u09e8\u09e6\u09e8\u09ea",
                ((TextView) dialog.findViewById(R.id.dateTV)).getText().toString());
        dialog.findViewById(R.id.submitBTN).performClick();

        // Submitting restarts the screen. The new instance is opened with that intent, and its
        // list holds only the new row.
        IncomeExpenseActivity reloaded = TestHelper.open(IncomeExpenseActivity.class, TestHelper.nextStarted(activity));
        assertEquals(1, list(reloaded).getAdapter().getItemCount());
        // When loading is done the shimmer placeholder is hidden and the list is shown.
        assertEquals(View.GONE, reloaded.findViewById(R.id.shimmer).getVisibility());
        assertEquals(View.VISIBLE, list(reloaded).getVisibility());
        TextView amountTV = field(reloaded, 0, R.id.amountTV);
        // The amount gets a plus sign in front and the app's currency mark after it.
        assertEquals("+500\u09f3", amountTV.getText().toString());
        assertEquals(ContextCompat.getColor(reloaded, R.color.greenColor), amountTV.getCurrentTextColor());
        assertEquals("Salary", field(reloaded, 0, R.id.titleTV).getText().toString());
    }

    @Test
    public void anIncompleteFormShowsItsErrorAndPostsNothing() throws Exception {
        IncomeExpenseActivity activity = TestHelper.open(IncomeExpenseActivity.class, null);

        Dialog dialog = fillForm(activity, "Salary", "", "500", 1);
        dialog.findViewById(R.id.submitBTN).performClick();
        // Only the empty name field gets an error; the filled amount field does not.
        assertNotNull(((EditText) dialog.findViewById(R.id.nameET)).getError());
        assertNull(((EditText) dialog.findViewById(R.id.amountET)).getError());

        // Every field filled, but no type chosen: the prompt at item 0 does not count.
        dialog = fillForm(activity, "Salary", "Office", "500", 0);
        dialog.findViewById(R.id.submitBTN).performClick();
        // With every field filled but the type left at item 0, the screen shows a toast instead of
        // a field error.
        assertEquals("\u09b2\u09c7\u09a8\u09a6\u09c7\u09a8\u09c7\u09b0 \u09a7\u09b0\u09a3 \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8",
                ShadowToast.getTextOfLatestToast());

        TestHelper.settle();
        // "[]" after settling shows that neither of the rejected forms uploaded anything.
        assertEquals("[]", TestHelper.post("ads_list.php", "action", "income_expense", "user_number", owner));
    }

    @Test
    public void theChipsNarrowTheListToTheirType() throws Exception {
        addRow("Salary", "500", INCOME);
        addRow("Rent", "200", EXPENSE);
        IncomeExpenseActivity activity = TestHelper.open(IncomeExpenseActivity.class, null);
        assertEquals(2, list(activity).getAdapter().getItemCount());

        ((Chip) activity.findViewById(R.id.chipIncome)).setChecked(true);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("+500\u09f3", field(activity, 0, R.id.amountTV).getText().toString());

        ((Chip) activity.findViewById(R.id.chipExpense)).setChecked(true);
        // Checking chipExpense next leaves only the expense row, so the list follows the chip
        // checked most recently.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        TextView amountTV = field(activity, 0, R.id.amountTV);
        assertEquals("-200\u09f3", amountTV.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.red), amountTV.getCurrentTextColor());
    }

    /** The menu that a long press on the first row shows, or null. */
    private static PopupMenu longPress(IncomeExpenseActivity activity) throws Exception {
        // getLatestPopupMenu keeps returning the last menu shown, so the menu from before the
        // press is remembered. A press that opens no menu can then be told apart by comparing the
        // two.
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        TestHelper.row(list(activity), 0).performLongClick();
        // settle gives the owner check 1.5 seconds to answer before the test looks for a menu.
        TestHelper.settle();
        PopupMenu shown = ShadowPopupMenu.getLatestPopupMenu();
        return shown == before ? null : shown;
    }

    @Test
    public void theOwnerEditsAndDeletesARowAndAStrangerGetsNoMenu() throws Exception {
        addRow("Salary", "500", INCOME);
        IncomeExpenseActivity activity = TestHelper.open(IncomeExpenseActivity.class, null);

        // The sign-in is changed after the screen was opened as owner. No menu for the stranger
        // shows that the check reads the sign-in at the time of the press.
        TestHelper.signIn("015" + System.nanoTime(), "pass");
        assertNull(longPress(activity));
        TestHelper.signIn(owner, "pass");
        PopupMenu menu = longPress(activity);
        TestHelper.choose(menu, R.id.updateUserOption);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.amountET)).setText("750");
        edit.findViewById(R.id.updateNow).performClick();

        // Updating restarts the screen. The reloaded first row must show 750 with a plus sign.
        activity = TestHelper.open(IncomeExpenseActivity.class, TestHelper.nextStarted(activity));
        assertEquals("+750\u09f3", field(activity, 0, R.id.amountTV).getText().toString());

        menu = longPress(activity);
        TestHelper.choose(menu, R.id.deleteUserOption);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the delete is confirmed the screen restarts, and the owner's list is empty again.
        activity = TestHelper.open(IncomeExpenseActivity.class, TestHelper.nextStarted(activity));
        assertEquals(0, list(activity).getAdapter().getItemCount());
        // Four NetworkDispatcher threads means one Volley queue was shared by every reload and
        // request in this test.
        assertEquals(4, TestHelper.volleyThreads());
    }
}
