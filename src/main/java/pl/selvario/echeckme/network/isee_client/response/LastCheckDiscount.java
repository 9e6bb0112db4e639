package pl.selvario.echeckme.network.isee_client.response;

import org.parceler.Parcel;

/**
 * A discount of the guest's last check (LastCheck "Discounts"). The app reads none of its fields.
 */
@Parcel(Parcel.Serialization.BEAN)
public class LastCheckDiscount {
}
