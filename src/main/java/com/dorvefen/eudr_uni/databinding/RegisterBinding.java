/*
 * Binds the register form. Its RelativeLayout root holds DNI, email and phone fields, two password
 * fields, a parcel name field, an account-type spinner, a phone error label and the submit button.
 * Both inflate overloads converge on bind, which resolves nine child IDs one by one and builds the
 * binding only once all nine are found, so each public field is non-null on any returned instance.
 * The first ID that cannot be found stops the search and surfaces as a NullPointerException with
 * its resource name.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code register.xml}.
 *
 * <p>Esta clase facilita el acceso a todas las vistas del formulario
 * de registro de usuarios mediante View Binding de Android.
 *
 *
 * <p>Elementos incluidos:
 * <ul>
 *   <li>Campos: DNI, correo, teléfono</li>
 *   <li>Contraseñas con confirmación</li>
 *   <li>Nombre de la parcela</li>
 *   <li>Spinner de tipo de cuenta</li>
 *   <li>Texto de error del teléfono</li>
 *   <li>Botón de registro</li>
 * </ul>
 *
 * <p>Uso:
 * <pre>
 * RegisterBinding binding = RegisterBinding.inflate(inflater);
 * String dni = binding.dniRegistro.getText().toString();
 * binding.botonRegistro.setOnClickListener(v -> register());
 * </pre>
 *
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button botonRegistro;

  /**
   * Filled from the contraseña2_registro ID, while contraseARegistro below comes from
   * contraseña_registro; the two are separate EditTexts.
   */
  @NonNull
  public final EditText contraseA2Registro;

  @NonNull
  public final EditText contraseARegistro;

  @NonNull
  public final EditText correoRegistro;

  @NonNull
  public final EditText dniRegistro;

  /**
   * The only field here typed as a plain TextView; it is looked up like the inputs and must be
   * present for bind to succeed.
   */
  @NonNull
  public final TextView errorTelefono;

  @NonNull
  public final EditText parcelNameRegistro;

  /**
   * Bound as a plain Spinner; binding does not populate it, so its items come from whatever
   * adapter the caller sets.
   */
  @NonNull
  public final Spinner spinnerAccountType;

  @NonNull
  public final EditText telefonoRegistro;

  private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button botonRegistro,
      @NonNull EditText contraseA2Registro, @NonNull EditText contraseARegistro,
      @NonNull EditText correoRegistro, @NonNull EditText dniRegistro,
      @NonNull TextView errorTelefono, @NonNull EditText parcelNameRegistro,
      @NonNull Spinner spinnerAccountType, @NonNull EditText telefonoRegistro) {
    this.rootView = rootView;
    this.botonRegistro = botonRegistro;
    this.contraseA2Registro = contraseA2Registro;
    this.contraseARegistro = contraseARegistro;
    this.correoRegistro = correoRegistro;
    this.dniRegistro = dniRegistro;
    this.errorTelefono = errorTelefono;
    this.parcelNameRegistro = parcelNameRegistro;
    this.spinnerAccountType = spinnerAccountType;
    this.telefonoRegistro = telefonoRegistro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; addView below attaches it when requested, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order boton_registro, contraseña2_registro, contraseña_registro,
    // correo_registro, dni_registro, error_telefono, parcel_name_registro, spinner_account_type,
    // telefono_registro. Example: with error_telefono removed from the layout, the first five
    // succeed, id becomes error_telefono, the break skips the last three, and the message ends in
    // id/error_telefono.
    missingId: {
      id = R.id.boton_registro;
      Button botonRegistro = ViewBindings.findChildViewById(rootView, id);
      if (botonRegistro == null) {
        break missingId;
      }

      id = R.id.contraseña2_registro;
      EditText contraseA2Registro = ViewBindings.findChildViewById(rootView, id);
      if (contraseA2Registro == null) {
        break missingId;
      }

      id = R.id.contraseña_registro;
      EditText contraseARegistro = ViewBindings.findChildViewById(rootView, id);
      if (contraseARegistro == null) {
        break missingId;
      }

      id = R.id.correo_registro;
      EditText correoRegistro = ViewBindings.findChildViewById(rootView, id);
      if (correoRegistro == null) {
        break missingId;
      }

      id = R.id.dni_registro;
      EditText dniRegistro = ViewBindings.findChildViewById(rootView, id);
      if (dniRegistro == null) {
        break missingId;
      }

      id = R.id.error_telefono;
      TextView errorTelefono = ViewBindings.findChildViewById(rootView, id);
      if (errorTelefono == null) {
        break missingId;
      }

      id = R.id.parcel_name_registro;
      EditText parcelNameRegistro = ViewBindings.findChildViewById(rootView, id);
      if (parcelNameRegistro == null) {
        break missingId;
      }

      id = R.id.spinner_account_type;
      Spinner spinnerAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccountType == null) {
        break missingId;
      }

      id = R.id.telefono_registro;
      EditText telefonoRegistro = ViewBindings.findChildViewById(rootView, id);
      if (telefonoRegistro == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RegisterBinding((RelativeLayout) rootView, botonRegistro, contraseA2Registro,
          contraseARegistro, correoRegistro, dniRegistro, errorTelefono, parcelNameRegistro,
          spinnerAccountType, telefonoRegistro);
    }
    // Reached only via a break, when id holds the missing view's ID; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
