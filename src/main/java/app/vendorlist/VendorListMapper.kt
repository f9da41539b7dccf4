package app.vendorlist

import app.vendorlist.dto.VendorListDto
import vendorlist.VendorList

/** Maps the vendor-list JSON that Gson read to a [VendorList]; its texts are those of the list's own language. */
class VendorListMapper {
    fun map(language: String, dto: VendorListDto): VendorList = VendorList.parse(dto.toString())
}
