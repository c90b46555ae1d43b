/*
 * Gathers per-method cost samples and log lines from a RuntimeTracker and forwards text summaries
 * to one RuntimeTrackerInfoCallback. The tracker's callback sends timing events into a bounded
 * queue per method name, where the timestamp argument is kept as a cost sample. Log events are
 * stamped with a time of day and sent on in batches. start() sets the receiver and runs a
 * fixed-rate timer that builds a mean-cost report sorted by cost. stop() clears the receiver and
 * shuts the timer down. The queues are shared between the tracker callbacks and the timer thread
 * and are held in concurrent collections.
 */
package com.aliyun.animoji.tracker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object RuntimeTrackerManager {

    /**
     * The check runs before each new line is added, so every flushed batch holds four lines.
     */
    private const val LOG_QUEUE_MAX_THRESHOLD = 3

    /**
     * A queue that grows past this size loses its oldest METHOD_COST_QUEUE_MIN_THRESHOLD samples.
     */
    private const val METHOD_COST_QUEUE_MAX_THRESHOLD = 20

    /**
     * Methods with fewer samples than this are left out of the report.
     */
    private const val METHOD_COST_QUEUE_MIN_THRESHOLD = 10

    private const val INITIAL_DELAY = 100L

    private const val REFRESH_INTERVAL = 150L

    /**
     * The means of these method names are added together into the TRACKER_SUM_KEY line.
     */
    private val TRACKER_SUM_METHODS = arrayOf("ProcessVideoFrame", "loadTexture", "CopyImageFromTexture")

    private const val TRACKER_SUM_KEY = "*Total Sum*"

    private val mRuntimeTracker = RuntimeTracker()

    private var mRuntimeTrackerInfoCallback: RuntimeTrackerInfoCallback? = null

    /**
     * Registered with mRuntimeTracker in init, and routes its events into the private update
     * methods.
     */
    private val mRuntimeTrackerCallback = object : RuntimeTrackerCallback {
        override fun onTimeTracker(timestamp: Long, content: String?) {
            this@RuntimeTrackerManager.updateTimeTrackerData(timestamp, content)
        }

        override fun onLogTracker(timestamp: Long, content: String?) {
            this@RuntimeTrackerManager.updateLogTrackerData(timestamp, content)
        }
    }

    private val mMethodQueueList = ConcurrentHashMap<String?, ConcurrentLinkedQueue<Long>?>()

    /**
     * Scratch map of means, rebuilt on every timer tick.
     */
    private val mMethodCostInfoList = ConcurrentHashMap<String?, Float>()

    private val mLogInfoCacheQueue  = ConcurrentLinkedQueue<String?>()
    private var mTimerService: ScheduledExecutorService? = null

    init {
        mRuntimeTracker.initRuntimeTracker(mRuntimeTrackerCallback)
    }

    fun start(callback: RuntimeTrackerInfoCallback?) {
        mRuntimeTrackerInfoCallback = callback
        startTask()
    }

    fun stop() {
        mRuntimeTrackerInfoCallback = null
        stopTask()
    }

    private fun startTask() {
        // Stops any earlier timer first, so that calling start again never leaves two timers
        // reporting.
        stopTask()
        mTimerService = Executors.newScheduledThreadPool(8)
        // The receiver is called on a pool thread, not on the thread that called start.
        mTimerService?.scheduleAtFixedRate({
            mRuntimeTrackerInfoCallback?.onTimeUpdate(getTimeTrackerInfo())
        },INITIAL_DELAY, REFRESH_INTERVAL,
        TimeUnit.MILLISECONDS)
    }

    private fun stopTask() {
        try {
            mTimerService?.shutdown()
            // Waits up to one refresh interval for a report in progress, then forces the shutdown.
            if (mTimerService?.awaitTermination(REFRESH_INTERVAL, TimeUnit.MILLISECONDS) != true) {
                mTimerService?.shutdownNow()
            }
            mTimerService = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    private fun updateTimeTrackerData(timestamp: Long, content: String?) {
        if (content.isNullOrEmpty()) {
            return
        }
        val keyMethodQueue = if (mMethodQueueList.containsKey(content)) {
            mMethodQueueList[content]
        } else {
            val queue = ConcurrentLinkedQueue<Long>()
            mMethodQueueList[content] = queue
            queue
        }
        keyMethodQueue?.offer(timestamp)
        // Example: a 21st sample makes the size 21, and 10 polls leave 11, so a trimmed queue
        // holds 11 to 20 samples.
        while ((keyMethodQueue?.size ?: 0) > METHOD_COST_QUEUE_MAX_THRESHOLD) {
            for (i in 1..METHOD_COST_QUEUE_MIN_THRESHOLD) {
                keyMethodQueue?.poll()
            }
        }
    }

    private fun getQueueMean(queue: ConcurrentLinkedQueue<Long>?): Float {
        if (queue == null || queue.isEmpty()) {
            return 0f
        }
        // Example: samples 4, 6 and 8 give 18 / 3 = 6.0.
        return queue.sum().toFloat() / queue.size.toFloat()
    }

    private fun getTimeTrackerInfo(): String {
        mMethodCostInfoList.clear()
        val iterator: Iterator<String?> = mMethodQueueList.keys().iterator()
        while (iterator.hasNext()) {
            val key: String? = iterator.next()
            val queue = mMethodQueueList[key]
            if ((queue?.size ?: 0) >= METHOD_COST_QUEUE_MIN_THRESHOLD) {
                mMethodCostInfoList[key] = getQueueMean(queue)
            }
        }
        // associate builds an insertion-ordered map, so the descending order holds when the lines
        // are written.
        val sortedCostMap = mMethodCostInfoList.entries.sortedByDescending { it.value }.associate { it.key to it.value };
        var sumCost = 0f
        var info = ""
        for (entry in sortedCostMap.entries) {
            val key = entry.key
            val value = entry.value
            if (TRACKER_SUM_METHODS.contains(key)) {
                sumCost += value
            }
            info += String.format("%s %.1fms\n", key, value)
        }
        // Example: ProcessVideoFrame at 12.0 and loadTexture at 3.5 put "*Total Sum* 15.5ms" at
        // the top.
        if (sumCost > 0.01f) {
            info = String.format("%s %.1fms\n", TRACKER_SUM_KEY, sumCost) + info
        }
        // Removes the final newline, and gives an empty string when no method has enough samples.
        return info.trim()
    }

    private fun updateLogTrackerData(timestamp: Long, content: String?) {
        // The cache is flushed before the new line is added, so the new line starts the next
        // batch.
        if (mLogInfoCacheQueue.size > LOG_QUEUE_MAX_THRESHOLD) {
            var logInfo = ""
            val logInfoIterator = mLogInfoCacheQueue.iterator()
            while (logInfoIterator.hasNext()) {
                logInfo += logInfoIterator.next() + "\n"
            }
            mRuntimeTrackerInfoCallback?.onLogUpdate(logInfo.trim())
            // Runs even when no receiver is set, so a batch flushed after stop is dropped.
            mLogInfoCacheQueue.clear()
        }
        mLogInfoCacheQueue.offer(getDateTimeFromTimeMills(timestamp) + " " + content);
    }

    private fun getDateTimeFromTimeMills(timestamp: Long): String? {
        return try {
            // Formats the time of day in the default time zone, and the catch returns the
            // exception text in place of the time.
            SimpleDateFormat("HH:mm:ss.SSS").format(Date(timestamp))
        } catch (e: Exception) {
            e.toString()
        }
    }
}
