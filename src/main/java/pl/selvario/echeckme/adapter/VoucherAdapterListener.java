/*
 * Callback through which UsedVouchersAdapter reports the voucher of a tapped row.
 */
package pl.selvario.echeckme.adapter;

import pl.selvario.echeckme.network.isee_client.response.Voucher;

public interface VoucherAdapterListener {
    void onVoucherClick(Voucher voucher);
}
