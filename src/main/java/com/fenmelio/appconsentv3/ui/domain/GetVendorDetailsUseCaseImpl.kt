package com.fenmelio.appconsentv3.ui.domain

import com.fenmelio.appconsent.core.AppConsentCore
import com.fenmelio.appconsent.core.model.DataCategoryCore
import com.fenmelio.appconsentv3.ui.domain.model.VendorDetailsDomain

class GetVendorDetailsUseCaseImpl(
    private val appConsentCore: AppConsentCore,
) : GetVendorDetailsUseCase {

    /**
     * Pairs a vendor with the data categories of its data declarations. vendorId must match an
     * entry in vendors, or first throws NoSuchElementException.
     */
    override fun get(vendorId: Int): VendorDetailsDomain {
        // Retrieve the vendor information
        val vendor = appConsentCore.vendors.first { vendor -> vendor.id == vendorId }

        // Retrieve the data categories matching the vendor's data declarations
        val dataCategories: List<DataCategoryCore> = appConsentCore.getDataCategoriesByDataDeclarations(vendor.dataDeclarations)

        // Build the vendor details
        return VendorDetailsDomain(
            dataCategories,
            vendor
        )
    }
}
