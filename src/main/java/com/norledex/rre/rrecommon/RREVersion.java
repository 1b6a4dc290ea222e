/*
 * Exposes the RRE version, code version, database version and build date read from the
 * rre-version.properties resource. The static initializer loads these values once, when the class
 * is initialized, and every getter returns the stored static value.
 */
package com.norledex.rre.rrecommon;

import com.norledex.rre.rrecommon.util.RREUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class provides the RRE version
 */
public class RREVersion
{
    static String RRE_VERSION;
    static String RRE_CODE_VERSION;
    static String RRE_DB_VERSION;
    static String RRE_BUILD_DATE;
    static RREVersion gRREVersion;

    /**
     * If the resource is missing or fails to load, the properties stay empty or partial and each
     * missing entry falls back to "<error>"; an IOException is only printed.
     */
    static
    {
        Properties p = new Properties();
        try
        {
            try (InputStream resource = RREUtil.getResourceAsStream(
                    RREVersion.class, "rre-version.properties"))
            {
                if (resource != null)
                {
                    p.load(resource);
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        RRE_VERSION = p.getProperty("RRE_VERSION", "<error>");
        RRE_CODE_VERSION = p.getProperty("RRE_CODE_VERSION", "<error>");
        RRE_DB_VERSION = p.getProperty("RRE_DB_VERSION", "<error>");
        RRE_BUILD_DATE = p.getProperty("RRE_BUILD_DATE", "<error>");
    }

    /**
     * Creates the shared object on the first call and returns it afterwards; the getters call it
     * but discard the result.
     */
    public static RREVersion instance()
    {
        if (gRREVersion == null)
        {
            gRREVersion = new RREVersion();
        }
        return gRREVersion;
    }

    public String getVersion()
    {
        instance();
        return RRE_VERSION;
    }

    public String getCodeVersion()
    {
        instance();
        return RRE_CODE_VERSION;
    }

    public String getDbVersion()
    {
        instance();
        return RRE_DB_VERSION;
    }

    public String getBuildDate()
    {
        instance();
        return RRE_BUILD_DATE;
    }
}
