/*
 * Binds the login_activity screen, whose RelativeLayout root holds the email and password
 * EditTexts, the remember checkbox, the access button and the registration link. The
 * single-argument inflate passes no parent, while the three-argument form may attach the root to
 * one; both finish in bind. bind can also wrap a root inflated elsewhere. The five children are
 * resolved in a fixed order, and the first absent one aborts binding with a NullPointerException
 * naming its resource.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code login_activity.xml}.
 *
 * <p>Esta clase proporciona acceso type-safe a los elementos de la
 * interfaz de inicio de sesión mediante View Binding de Android.
 *
 *
 * <p>Elementos incluidos:
 * <ul>
 *   <li>Campos de correo y contraseña</li>
 *   <li>Checkbox "Recordar"</li>
 *   <li>Botón de acceso</li>
 *   <li>Enlace de registro</li>
 * </ul>
 *
 * <p>Uso:
 * <pre>
 * LoginActivityBinding binding = LoginActivityBinding.inflate(inflater);
 * String correo = binding.correo.getText().toString();
 * </pre>
 *
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Filled from the contraseña ID, as bind shows, while the field itself is named contraseA.
   */
  @NonNull
  public final EditText contraseA;

  @NonNull
  public final EditText correo;

  @NonNull
  public final CheckBox recordar;

  @NonNull
  public final TextView registro;

  private LoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText contraseA, @NonNull EditText correo, @NonNull CheckBox recordar,
      @NonNull TextView registro) {
    this.rootView = rootView;
    this.button = button;
    this.contraseA = contraseA;
    this.correo = correo;
    this.recordar = recordar;
    this.registro = registro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root receives the parent's layout params; addView attaches
    // it afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // If button and contraseña resolve but correo does not, id still holds correo when the break
    // runs, so the message names it, and recordar and registro are skipped.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contraseña;
      EditText contraseA = ViewBindings.findChildViewById(rootView, id);
      if (contraseA == null) {
        break missingId;
      }

      id = R.id.correo;
      EditText correo = ViewBindings.findChildViewById(rootView, id);
      if (correo == null) {
        break missingId;
      }

      id = R.id.recordar;
      CheckBox recordar = ViewBindings.findChildViewById(rootView, id);
      if (recordar == null) {
        break missingId;
      }

      id = R.id.registro;
      TextView registro = ViewBindings.findChildViewById(rootView, id);
      if (registro == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LoginActivityBinding((RelativeLayout) rootView, button, contraseA, correo,
          recordar, registro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
