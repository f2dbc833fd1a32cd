/*
 * Wraps a list of LogEntry as a LogRequest. Equality with any LogRequest, and the hash, depend
 * only on that list's contents.
 */
package app.analytics.model;

import java.util.List;

public final class BatchedLogRequest extends LogRequest {
  public final List<LogEntry> logRequests;

  public BatchedLogRequest(List<LogEntry> logRequests) {
    // A null list is accepted here but makes equals and hashCode throw NullPointerException.
    this.logRequests = logRequests;
  }

  @Override
  public List<LogEntry> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRequest) {
      LogRequest that = (LogRequest) o;
      return logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= logRequests.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{"
        + "logRequests=" + logRequests
        + "}";
  }
}
