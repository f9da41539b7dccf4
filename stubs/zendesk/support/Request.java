// Stand-in for Zendesk's SDK (not served here): one support ticket of this device.
package zendesk.support;

public class Request
{
    private final String id;
    private final int commentCount;
    private final int readCommentCount;

    public Request(String id, int commentCount, int readCommentCount)
    {
        this.id = id;
        this.commentCount = commentCount;
        this.readCommentCount = readCommentCount;
    }

    public String getId()
    {
        return id;
    }

    public Integer getCommentCount()
    {
        return commentCount;
    }

    int unreadComments()
    {
        return commentCount - readCommentCount;
    }
}
