// Stand-in for Zendesk's SDK (not served here): the help centre screen.
package zendesk.support.guide;

import zendesk.support.SupportScreen;

public class HelpCenterActivity extends SupportScreen
{
    public static Builder builder()
    {
        return new Builder(HelpCenterActivity.class);
    }

    @Override
    protected String describe()
    {
        return "Help Center";
    }
}
