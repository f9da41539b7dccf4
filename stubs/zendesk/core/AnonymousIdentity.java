// Stand-in for Zendesk's SDK (not served here): a user with no name or email.
package zendesk.core;

public class AnonymousIdentity implements Identity
{
}
