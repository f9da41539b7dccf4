/*
 * Sets up, once per class load, a java.util.logging logger for this package that writes to
 * Android's log through AndroidLogHandler instead of parent handlers. The logger passes every
 * level, but the handler starts at OFF. Nothing reaches logcat until the handler's level is
 * lowered.
 */
package com.lorrafen.unity;

import android.util.Log;

import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class UnityLogger
{

    public static final AndroidLogHandler handler;

    static
    {
        final Logger logger = Logger.getLogger("com.lorrafen.unity");

        handler = new AndroidLogHandler();
        logger.setUseParentHandlers(false);

        // Set a default logging level.
        logger.setLevel(Level.ALL);
        handler.setLevel(Level.OFF);

        LogManager.getLogManager().addLogger(logger);
        boolean addHandler = true;
        // Keeps the same handler from being attached twice to a logger that LogManager may already
        // hold.
        for (Handler h : logger.getHandlers())
        {
            if (h.equals(handler))
            {
                addHandler = false;
                break;
            }
        }
        if (addHandler)
        {
            logger.addHandler(handler);
        }
    }

    public static final class AndroidLogHandler extends Handler
    {

        public static final HashMap levelMap;

        static
        {
            levelMap = new HashMap(7);
            levelMap.put(Level.FINEST, Log.VERBOSE);
            levelMap.put(Level.FINER, Log.VERBOSE);
            levelMap.put(Level.FINE, Log.VERBOSE);
            levelMap.put(Level.CONFIG, Log.DEBUG);
            levelMap.put(Level.INFO, Log.INFO);
            levelMap.put(Level.WARNING, Log.WARN);
            levelMap.put(Level.SEVERE, Log.ERROR);
        }

        @Override
        public final void publish(final LogRecord record)
        {
            if (!isLoggable(record))
            {
                return;
            }

            int level = Log.VERBOSE;

            // Levels not in the map, such as custom levels, are logged as VERBOSE; SEVERE maps to
            // ERROR and WARNING to WARN.
            if (levelMap.containsKey(record.getLevel()))
            {
                level = (Integer) levelMap.get(record.getLevel());
            }

            // Each entry ends in a newline, followed by the stack trace when a throwable is
            // attached, all under the tag UnityModule.
            String message = record.getMessage() + '\n';
            final Throwable exception = record.getThrown();
            if (exception != null)
            {
                message += Log.getStackTraceString(exception);
            }

            Log.println(level, "UnityModule", message);
        }

        /**
         * Records go straight to Log.println and nothing is buffered, so close and flush have no
         * work.
         */
        @Override
        public final void close()
        {

        }

        @Override
        public final void flush()
        {

        }
    }

}
