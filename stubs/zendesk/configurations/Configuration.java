// Stand-in for Zendesk's SDK (not served here): settings handed to a support screen.
package zendesk.configurations;

import java.io.Serializable;

public interface Configuration extends Serializable
{
}
