// Stand-in for a library's future type (renamed) (not served here): only the internal member that an app's merged lambda names; never run in this build.
package futures;

public interface OutputFuture {
}
