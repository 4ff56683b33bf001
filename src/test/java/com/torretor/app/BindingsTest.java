/*
 * Checks the generated view bindings for four layouts against real inflation under Robolectric.
 * One test inflates each binding and matches a field against the view found by its id. The other
 * removes a required view from an inflated layout and expects bind to fail with a message naming
 * that view's id. Both tests use one inflater themed with the app's theme.
 */
package com.torretor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torretor.app.databinding.CustomDialogLayoutBinding;
import com.torretor.app.databinding.DialogInputLayoutBinding;
import com.torretor.app.databinding.ListItemContactBinding;
import com.torretor.app.databinding.SavedcodesbarcodeBinding;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    // The app's theme, as the material text field needs one.
    LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void eachBindingInflatesItsLayout() {
        ListItemContactBinding contact = ListItemContactBinding.inflate(inflater);
        // assertSame, not assertEquals, proves the field is the very view object in the tree.
        assertSame(contact.contactNumber, contact.getRoot().findViewById(R.id.contact_number));
        DialogInputLayoutBinding input = DialogInputLayoutBinding.inflate(inflater);
        // The edit text sits inside the material text field, so its binding field must be the same
        // view that the layout reports as its EditText.
        assertSame(input.textInputEditText, input.textInputLayout.getEditText());
        SavedcodesbarcodeBinding saved = SavedcodesbarcodeBinding.inflate(inflater);
        assertSame(saved.moreIcon, saved.getRoot().findViewById(R.id.more_icon));
        CustomDialogLayoutBinding custom = CustomDialogLayoutBinding.inflate(inflater);
        assertSame(custom.tvEmailId, custom.getRoot().findViewById(R.id.tv_email_id));
    }

    /** Inflates the layout, removes the view with the given id, and expects bind to name it. */
    private void assertBindNames(int layout, int id, String name, Consumer<View> bind) {
        View root = inflater.inflate(layout, null);
        // The view is removed from its own parent, which need not be the root, so bind sees a tree
        // lacking exactly that id.
        View child = root.findViewById(id);
        ((ViewGroup) child.getParent()).removeView(child);
        ThrowingRunnable binding = () -> bind.accept(root);
        // The message is built from the resource entry name under the app's package; for example,
        // contact_number gives com.torretor.app:id/contact_number.
        assertEquals("Missing required view with ID: com.torretor.app:id/" + name,
                assertThrows(NullPointerException.class, binding).getMessage());
    }

    @Test
    public void bindNamesTheMissingView() {
        assertBindNames(R.layout.list_item_contact, R.id.contact_number, "contact_number", ListItemContactBinding::bind);
        assertBindNames(R.layout.dialog_input_layout, R.id.text_input_edit_text, "text_input_edit_text", DialogInputLayoutBinding::bind);
        assertBindNames(R.layout.savedcodesbarcode, R.id.more_icon, "more_icon", SavedcodesbarcodeBinding::bind);
        // For this layout the removed view is sim_card1_tv, not the tv_email_id field checked in
        // the inflation test.
        assertBindNames(R.layout.custom_dialog_layout, R.id.sim_card1_tv, "sim_card1_tv", CustomDialogLayoutBinding::bind);
    }
}
