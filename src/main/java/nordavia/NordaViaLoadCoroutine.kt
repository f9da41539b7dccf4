/*
 * Builds the row list for the view model's purpose on the Default dispatcher and publishes it
 * through mutableItems. The rows come in a fixed order: the purpose name as a header, its
 * description as text, an optional illustrations section, and then vendor sections chosen by the
 * purpose type.
 */
package nordavia

import app.consent.adprefs.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadNordaVia(viewModel: NordaViaViewModel) {
    // The list is built off the calling context, and only the final assignment to mutableItems
    // happens back on the caller's context.
    viewModel.mutableItems.value = withContext(Dispatchers.Default) {
        val purpose = viewModel.purpose

        val result = mutableListOf<ListItem>()
        result.add(NordaViaHeaderData(purpose.name))
        result.add(NordaViaTextData(purpose.description))

        val illustrations = purpose.illustrations

        // The illustrations header is added only when there is at least one illustration, so an
        // empty list adds no rows.
        if (illustrations.isNotEmpty()) {
            result.add(
                NordaViaHeaderData(
                    viewModel.resourceProvider.getString(2131951877),
                ),
            )
            for (illustration in illustrations) {
                result.add(NordaViaTextData(illustration))
            }
        }

        val resourceProvider = viewModel.resourceProvider
        val repository = viewModel.vendorRepository

        // Vendor sections depend on the purpose type.
        when (purpose.purposeType.ordinal) {
            // Ordinal 0 gives two vendor sections with consent states, 1 and 2 give one section
            // without them, and any other ordinal adds no vendor rows. For example, two
            // illustrations and ordinal 1 with three matching vendors give 2 + 3 + 4 = 9 rows.
            0 -> {
                val partners =
                    repository.vendors.filter { purpose in it.purposes }
                // The header string receives the vendor count as text, for example "3" for three
                // matching vendors.
                result.add(
                    NordaViaHeaderData(
                        resourceProvider.getString(
                            2131951842,
                            partners.size.toString(),
                        ),
                    ),
                )
                result.addAll(
                    partners.map { vendor ->
                        NordaViaVendorItemData(
                            vendor.id,
                            vendor.name,
                            repository.vendorsConsent()[vendor.id],
                        )
                    },
                )

                // A vendor that matches both filters appears in both sections, once with each
                // consent state.
                val partnersWithLegInt = repository.vendors.filter {
                    purpose in it.legIntPurposes || purpose in it.flexiblePurposes
                }
                result.add(
                    NordaViaHeaderData(
                        resourceProvider.getString(
                            2131951841,
                            partnersWithLegInt.size.toString(),
                        ),
                    ),
                )
                result.addAll(
                    partnersWithLegInt.map { vendor ->
                        NordaViaVendorItemData(
                            vendor.id,
                            vendor.name,
                            repository.vendorLegIntConsent()[vendor.id],
                        )
                    },
                )
            }
            1 -> {
                val partners =
                    repository.vendors.filter { purpose in it.specialPurposes }
                result.add(
                    NordaViaHeaderData(
                        resourceProvider.getString(
                            2131951838,
                            partners.size.toString(),
                        ),
                    ),
                )
                // A null consent makes the adapter hide the consent label for these vendor rows.
                result.addAll(
                    partners.map { vendor ->
                        NordaViaVendorItemData(
                            vendor.id,
                            vendor.name,
                            null,
                        )
                    },
                )
            }
            2 -> {
                val partners =
                    repository.vendors.filter { purpose in it.features }
                result.add(
                    NordaViaHeaderData(
                        resourceProvider.getString(
                            2131951834,
                            partners.size.toString(),
                        ),
                    ),
                )
                result.addAll(
                    partners.map { vendor ->
                        NordaViaVendorItemData(
                            vendor.id,
                            vendor.name,
                            null,
                        )
                    },
                )
            }
        }

        result
    }
}
