/*
 * Holds the nav_header_main views under a LinearLayout root: an image, labels for DNI and email,
 * and navHeaderToken. inflate builds the header and calls bind, and bind also accepts a view
 * already in the tree. It finds the four IDs in order and returns a binding only when every one
 * resolves; otherwise it throws, naming the first missing ID.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

/**
 * Binding class para el layout {@code nav_header_main.xml}.
 *
 * <p>Esta clase facilita el acceso a las vistas del header del menú
 * de navegación lateral mediante View Binding.
 *
 *
 * <p>Elementos incluidos:
 * <ul>
 *   <li>Imagen</li>
 *   <li>DNI del usuario</li>
 *   <li>Correo electrónico</li>
 *   <li>Token</li>
 * </ul>
 *
 * <p>Uso:
 * <pre>
 * binding.navHeaderDni.setText(dni);
 * binding.navHeaderEmail.setText(email);
 * </pre>
 *
 */
public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; private, so the root cannot be reassigned or exposed except through that
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Non-null once constructed, so setting text on it needs no null check.
   */
  @NonNull
  public final TextView navHeaderDni;

  @NonNull
  public final TextView navHeaderEmail;

  @NonNull
  public final TextView navHeaderToken;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView navHeaderDni, @NonNull TextView navHeaderEmail,
      @NonNull TextView navHeaderToken) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navHeaderDni = navHeaderDni;
    this.navHeaderEmail = navHeaderEmail;
    this.navHeaderToken = navHeaderToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does so only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // The order is imageView, nav_header_dni, nav_header_email, nav_header_token; a header without
    // nav_header_email fails after two successful lookups and reports that ID, and
    // nav_header_token is not searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_header_dni;
      TextView navHeaderDni = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderDni == null) {
        break missingId;
      }

      id = R.id.nav_header_email;
      TextView navHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderEmail == null) {
        break missingId;
      }

      id = R.id.nav_header_token;
      TextView navHeaderToken = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderToken == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, imageView, navHeaderDni,
          navHeaderEmail, navHeaderToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
