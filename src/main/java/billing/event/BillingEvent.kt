/*
 * Base for named billing events whose string parameters subclasses fill in. toString prints both,
 * for example BillingEvent{name='x', params={errorCode=2}}.
 */
package billing.event

abstract class BillingEvent(val name: String) {

    val params = HashMap<String, String>()

    final override fun toString(): String {
        return "BillingEvent{" +
                "name='" + name + '\'' +
                ", params=" + params +
                '}'
    }
}
