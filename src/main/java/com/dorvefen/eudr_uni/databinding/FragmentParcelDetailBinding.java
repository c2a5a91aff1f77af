/*
 * Gives typed access to the sixteen views of the parcel detail layout: a sync button, a QR image
 * and fourteen text views, under a ScrollView root. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required child in a fixed order, then either returns
 * an instance with all fields set or throws, naming the first view it could not find. The
 * constructor is private, so instances come only from these static methods; callers then read the
 * public fields or getRoot.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

public final class FragmentParcelDetailBinding implements ViewBinding {
    /**
     * Typed as ScrollView rather than ConstraintLayout, and getRoot returns that type. bind casts
     * the root to it, so the layout must keep a ScrollView root or binding fails with
     * ClassCastException.
     */
    private final ScrollView rootView;
    public final Button btnSyncParcel;
    public final ImageView ivQrCode;
    public final TextView title;
    public final TextView tvBaseString;
    public final TextView tvBaseStringLabel;
    public final TextView tvDate;
    public final TextView tvHash;
    public final TextView tvHashLabel;
    public final TextView tvLocation;
    public final TextView tvNft;
    public final TextView tvNftLabel;
    public final TextView tvParcelName;
    public final TextView tvProductType;
    public final TextView tvQrLabel;
    public final TextView tvSyncStatus;
    public final TextView tvSyncStatusLabel;

    /**
     * Only bind calls this, passing the views in declaration order. Fourteen arguments are
     * TextView, so a swapped pair in that call, for example tvHash and tvHashLabel, still compiles
     * but wires the wrong widgets.
     */
    private FragmentParcelDetailBinding(ScrollView rootView, Button btnSyncParcel, ImageView ivQrCode, TextView title,
            TextView tvBaseString, TextView tvBaseStringLabel, TextView tvDate, TextView tvHash, TextView tvHashLabel,
            TextView tvLocation, TextView tvNft, TextView tvNftLabel, TextView tvParcelName, TextView tvProductType,
            TextView tvQrLabel, TextView tvSyncStatus, TextView tvSyncStatusLabel) {
        this.rootView = rootView;
        this.btnSyncParcel = btnSyncParcel;
        this.ivQrCode = ivQrCode;
        this.title = title;
        this.tvBaseString = tvBaseString;
        this.tvBaseStringLabel = tvBaseStringLabel;
        this.tvDate = tvDate;
        this.tvHash = tvHash;
        this.tvHashLabel = tvHashLabel;
        this.tvLocation = tvLocation;
        this.tvNft = tvNft;
        this.tvNftLabel = tvNftLabel;
        this.tvParcelName = tvParcelName;
        this.tvProductType = tvProductType;
        this.tvQrLabel = tvQrLabel;
        this.tvSyncStatus = tvSyncStatus;
        this.tvSyncStatusLabel = tvSyncStatusLabel;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentParcelDetailBinding inflate(LayoutInflater inflater) {
        // A null parent means LayoutInflater cannot turn the root's layout_ attributes into layout
        // parameters, so they are dropped.
        return inflate(inflater, null, false);
    }

    public static FragmentParcelDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters; the view is
        // added just below when asked. With attachToParent true and a null parent, the call fails
        // at addView with NullPointerException. bind runs after the add, which does not change the
        // lookups, since they search under root.
        View root = inflater.inflate(R.layout.fragment_parcel_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentParcelDetailBinding bind(View rootView) {
        // id holds the view currently being looked up, so a missing one can be reported by name
        int id = R.id.btn_sync_parcel;
        // Lookups run in this order, from btn_sync_parcel through tv_sync_status_label. Each cast
        // assumes that id's view has the named class, and another class gives ClassCastException
        // rather than the missing-view error.
        Button btnSyncParcel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnSyncParcel != null) {
            id = R.id.iv_qr_code;
            // iv_qr_code and tv_qr_label are the same R ids the Merkle detail binding uses. Each
            // binding searches only under its own root, so the shared ids do not mix the two
            // screens' views.
            ImageView ivQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.tv_base_string;
                    TextView tvBaseString = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvBaseString != null) {
                        id = R.id.tv_base_string_label;
                        TextView tvBaseStringLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvBaseStringLabel != null) {
                            id = R.id.tv_date;
                            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDate != null) {
                                id = R.id.tv_hash;
                                TextView tvHash = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvHash != null) {
                                    id = R.id.tv_hash_label;
                                    TextView tvHashLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvHashLabel != null) {
                                        id = R.id.tv_location;
                                        TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvLocation != null) {
                                            id = R.id.tv_nft;
                                            TextView tvNft = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvNft != null) {
                                                id = R.id.tv_nft_label;
                                                TextView tvNftLabel = (TextView) ViewBindings.findChildViewById(rootView,
                                                        id);
                                                if (tvNftLabel != null) {
                                                    id = R.id.tv_parcel_name;
                                                    TextView tvParcelName = (TextView) ViewBindings.findChildViewById(rootView,
                                                            id);
                                                    if (tvParcelName != null) {
                                                        id = R.id.tv_product_type;
                                                        TextView tvProductType = (TextView) ViewBindings.findChildViewById(rootView,
                                                                id);
                                                        if (tvProductType != null) {
                                                            id = R.id.tv_qr_label;
                                                            TextView tvQrLabel = (TextView) ViewBindings.findChildViewById(rootView,
                                                                    id);
                                                            if (tvQrLabel != null) {
                                                                id = R.id.tv_sync_status;
                                                                TextView tvSyncStatus = (TextView) ViewBindings.findChildViewById(rootView,
                                                                        id);
                                                                if (tvSyncStatus != null) {
                                                                    id = R.id.tv_sync_status_label;
                                                                    TextView tvSyncStatusLabel = (TextView) ViewBindings.findChildViewById(rootView,
                                                                            id);
                                                                    if (tvSyncStatusLabel != null) {
                                                                        // Reached only when all sixteen lookups succeeded,
                                                                        // so none of the public fields is null.
                                                                        return new FragmentParcelDetailBinding((ScrollView) rootView,
                                                                                btnSyncParcel, ivQrCode, title,
                                                                                tvBaseString, tvBaseStringLabel, tvDate,
                                                                                tvHash, tvHashLabel, tvLocation, tvNft,
                                                                                tvNftLabel, tvParcelName, tvProductType,
                                                                                tvQrLabel, tvSyncStatus,
                                                                                tvSyncStatusLabel);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, and only that one is reported. If tv_date
        // and tv_nft are both absent, the chain stops at tv_date, since it comes first, and the
        // message names it in package:id/tv_date form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
