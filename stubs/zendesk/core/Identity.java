// Stand-in for Zendesk's SDK (not served here): who the support requests belong to.
package zendesk.core;

public interface Identity
{
}
