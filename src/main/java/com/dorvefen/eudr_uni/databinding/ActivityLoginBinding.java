/*
 * View binding for the login screen. inflate turns activity_login into views and hands the root to
 * bind, which finds each required child by id and returns one object whose public fields give
 * typed access to them. inflate never lets the inflater attach the root; when asked, it adds the
 * root to the parent itself. A required child that is absent ends binding with a
 * NullPointerException naming its resource id.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Holds the inflated activity_login layout and its five required child views.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The layout root, exposed through getRoot.
     */
    private final LinearLayout rootView;
    public final Button button;
    public final EditText editEmail;
    public final EditText editPassword;
    public final TextView registro;
    public final TextView textError;

    /**
     * Private, so instances come only from bind after every view was found.
     */
    private ActivityLoginBinding(LinearLayout rootView, Button button, EditText editEmail, EditText editPassword,
            TextView registro, TextView textError) {
        this.rootView = rootView;
        this.button = button;
        this.editEmail = editEmail;
        this.editPassword = editPassword;
        this.registro = registro;
        this.textError = textError;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not resolved against a container.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching. That way inflate returns the layout root
        // rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All five views are required; the root must be a LinearLayout.
     */
    public static ActivityLoginBinding bind(View rootView) {
        // id holds the view currently being looked up, so a missing one can be reported by name
        int id = R.id.button;
        // Looks the id up among the root's children. The cast throws ClassCastException if the
        // layout puts some other view type there.
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.editEmail;
            EditText editEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editEmail != null) {
                id = R.id.editPassword;
                EditText editPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (editPassword != null) {
                    id = R.id.registro;
                    TextView registro = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (registro != null) {
                        id = R.id.text_error;
                        TextView textError = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textError != null) {
                            // The root cast throws ClassCastException if the layout root is not a
                            // LinearLayout.
                            return new ActivityLoginBinding((LinearLayout) rootView, button, editEmail,
                                    editPassword, registro, textError);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, and id still holds that view's id. For
        // example, if the button was found but the email field was not, this resolves
        // R.id.editEmail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
