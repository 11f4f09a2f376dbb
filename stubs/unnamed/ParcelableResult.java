// Stand-in for the ad and analytics SDK's parcelled task result.
package unnamed;

class ParcelableResult {
    final int taskId;
    final int filterMatch;
    final int startId;

    ParcelableResult(int taskId, int filterMatch, int startId) {
        this.taskId = taskId;
        this.filterMatch = filterMatch;
        this.startId = startId;
    }
}
