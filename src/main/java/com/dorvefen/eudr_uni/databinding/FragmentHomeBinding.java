/*
 * Gives typed access to the eleven views of the home layout: six buttons, a spinner and four text
 * views. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child in a fixed order, then either returns an instance with every field set or throws,
 * naming the first view it could not find. The constructor is private, so instances come only from
 * these static methods; callers then read the public fields or getRoot.
 */
package com.dorvefen.eudr_uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.eudr_uni.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout. bind casts the root to that type, so a layout
     * whose root is another class fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final Button btnFinishedProducts;
    public final Button btnGetCoordinates;
    public final Button btnProductionReport;
    public final Button btnRegisterParcel;
    public final Button btnScanQr;
    public final Button btnTotalHarvests;
    public final Spinner spinnerParcels;
    public final TextView tvLatitude;
    public final TextView tvLongitude;
    public final TextView tvParcelasRegistradas;
    public final TextView tvScannedHash;

    /**
     * Only bind calls this, passing the views in declaration order. Several arguments share the
     * type Button or TextView, so a swapped pair in that call still compiles but wires the wrong
     * widgets.
     */
    private FragmentHomeBinding(ConstraintLayout rootView, Button btnFinishedProducts, Button btnGetCoordinates,
            Button btnProductionReport, Button btnRegisterParcel, Button btnScanQr, Button btnTotalHarvests,
            Spinner spinnerParcels, TextView tvLatitude, TextView tvLongitude, TextView tvParcelasRegistradas,
            TextView tvScannedHash) {
        this.rootView = rootView;
        this.btnFinishedProducts = btnFinishedProducts;
        this.btnGetCoordinates = btnGetCoordinates;
        this.btnProductionReport = btnProductionReport;
        this.btnRegisterParcel = btnRegisterParcel;
        this.btnScanQr = btnScanQr;
        this.btnTotalHarvests = btnTotalHarvests;
        this.spinnerParcels = spinnerParcels;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvParcelasRegistradas = tvParcelasRegistradas;
        this.tvScannedHash = tvScannedHash;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot build layout parameters from the root's
        // layout_ attributes, so they are dropped.
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters; the view is
        // added just below when asked. With attachToParent true and a null parent, the call fails
        // at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // id holds the view currently being looked up, so a missing one can be reported by name
        int id = R.id.btn_finished_products;
        // Each cast assumes the view with that id has that widget class. A view of another class
        // under the id gives ClassCastException, not the missing-view error below.
        Button btnFinishedProducts = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnFinishedProducts != null) {
            id = R.id.btn_get_coordinates;
            Button btnGetCoordinates = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnGetCoordinates != null) {
                id = R.id.btn_production_report;
                Button btnProductionReport = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnProductionReport != null) {
                    id = R.id.btn_register_parcel;
                    Button btnRegisterParcel = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (btnRegisterParcel != null) {
                        id = R.id.btn_scan_qr;
                        Button btnScanQr = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (btnScanQr != null) {
                            id = R.id.btn_total_harvests;
                            Button btnTotalHarvests = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (btnTotalHarvests != null) {
                                id = R.id.spinner_parcels;
                                Spinner spinnerParcels = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                if (spinnerParcels != null) {
                                    id = R.id.tv_latitude;
                                    TextView tvLatitude = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvLatitude != null) {
                                        id = R.id.tv_longitude;
                                        TextView tvLongitude = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvLongitude != null) {
                                            id = R.id.tv_parcelas_registradas;
                                            TextView tvParcelasRegistradas = (TextView) ViewBindings.findChildViewById(rootView,
                                                    id);
                                            if (tvParcelasRegistradas != null) {
                                                id = R.id.tv_scanned_hash;
                                                TextView tvScannedHash = (TextView) ViewBindings.findChildViewById(rootView,
                                                        id);
                                                if (tvScannedHash != null) {
                                                    // Reached only when all eleven lookups succeeded, so
                                                    // no public field is null.
                                                    return new FragmentHomeBinding((ConstraintLayout) rootView,
                                                            btnFinishedProducts, btnGetCoordinates, btnProductionReport,
                                                            btnRegisterParcel, btnScanQr, btnTotalHarvests,
                                                            spinnerParcels, tvLatitude, tvLongitude,
                                                            tvParcelasRegistradas, tvScannedHash);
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
        // Only the first missing view is reported. If btn_scan_qr and tv_latitude are both absent,
        // the chain stops at btn_scan_qr and the message names just that id, in
        // package:id/btn_scan_qr form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
