/*
 * Checks the view binding classes by reflection. Each name in BINDINGS is loaded as a Binding
 * class in this package, its static inflate is called, and its root and every public field must be
 * non-null. A second test removes one view from the dialog_exit layout and expects bind to throw a
 * NullPointerException naming that view's full resource id.
 */
package com.ixleno.pptduck.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    /**
     * Names without the "Binding" suffix, which the test appends when loading each class.
     */
    private static final String[] BINDINGS = {"ActivityMaterialTemplaterSearch", "ActivityOriginal",
            "ActivityReplaceTemplate", "AdapterSetLan", "ChartMaterialTemplater", "ChatLeftItem", "DialogExit",
            "EmptyState", "FormatConversion", "FragmentHome", "FragmentPptMaterialTemplater", "ItemText",
            "ItemTxtWord", "KeepOriginalText", "MobileLogin", "MyService", "OriginalLabelActivity",
            "OriginalTextActivity", "OriginalText", "PublicityActivity", "ScreenTextA", "ScreenTextB",
            "ScreenTextC", "SelectTemplate", "TextLinearAlt", "TextLinear", "TextLinearExtra", "TextView"};

    /**
     * Inflater taken from a set-up AppCompatActivity, so layouts are inflated with an activity
     * context.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());

    @Test
    public void everyBindingInflatesItsLayoutWithEveryViewSet() throws Exception {
        for (String name : BINDINGS) {
            Class<?> type = Class.forName("com.ixleno.pptduck.binding." + name + "Binding");
            // invoke with a null receiver because inflate is static.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
            // getFields lists public fields only, so each public view reference the binding
            // exposes must have been set.
            for (Field field : type.getFields()) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
        }
    }

    @Test
    public void aMissingViewThrowsNamingIt() {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_exit, null);
        // Removing tv_title before bind is what makes the lookup fail.
        root.removeView(root.findViewById(R.id.tv_title));
        try {
            DialogExitBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.ixleno.pptduck:id/tv_title", e.getMessage());
        }
    }
}
