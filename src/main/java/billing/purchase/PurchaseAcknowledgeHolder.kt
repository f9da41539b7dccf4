/*
 * Holds a data source reference and declares no other behavior.
 */
package billing.purchase

import android.annotation.SuppressLint
import datasource.DataSource

@SuppressLint("CheckResult")
internal class PurchaseAcknowledgeHolder(
    val source: DataSource
)
