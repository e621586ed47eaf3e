/*
 * TimerTask that destroys its process when it fires; convertToHtml uses it to cap the converter's
 * run time.
 */
package egovframework.rfc3.common.util;

import java.util.TimerTask;

public class SynapTimeoutProcessKiller extends TimerTask
{
    private Process p;
    public SynapTimeoutProcessKiller(Process p)
    {
        this.p=p;
    }
    @Override
    public void run()
    {
        p.destroy();
    }
}
