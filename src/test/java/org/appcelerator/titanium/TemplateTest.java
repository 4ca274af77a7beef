/*
 * Calls the app's script function Template in the launched activity's script scope with one data
 * object. Placeholders written as <%=name%> or <%name%> take that field's value, and a placeholder
 * with no matching field stays in the text unchanged.
 */
package org.appcelerator.titanium;

import static org.junit.Assert.assertEquals;

import com.dalvovex.nrlscores.AppTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest extends AppTestBase
{
    @Test
    public void templateReplacesEachPlaceholderOnALineAndLeavesAMissingOne() throws Exception
    {
        TiRootActivity activity = (TiRootActivity) start(SAMPLE);
        awaitReply();
        Context cx = Context.enter();
        try {
            // Optimization level -1 makes Rhino interpret the script instead of compiling it to
            // classes.
            cx.setOptimizationLevel(-1);
            Object page = cx.evaluateString(activity.scope,
                "Template('<%=Home%> <%HomeScore%> - <%AwayScore%> <%=Away%> <%Venue%>',"
                    + " {Home: 'Broncos', HomeScore: '24', AwayScore: '18', Away: 'Storm'})", "test", 1, null);
            assertEquals("Broncos 24 - 18 Storm <%Venue%>", Context.toString(page));
        } finally {
            // Each Context.enter is paired with exit, so the thread is not left inside a Rhino
            // context.
            Context.exit();
        }
    }
}
