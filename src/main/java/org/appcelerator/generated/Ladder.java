/*
 * Runs, on Rhino, a script that builds a fullscreen Titanium window with a hidden web view,
 * requests ladder data over HTTP and renders it through HTML templates into a local file that the
 * web view then shows. One class serves as four functions chosen by functionId: 0 is the top-level
 * script (runMain), 1 the HTTP onload handler, 2 the interval callback and 3 the onerror handler,
 * and call dispatches on it. runMain binds the window, web view, client and file handles as names
 * in the top-level scope, and runOnLoad reads those names to build the page and start the
 * interval. The metadata methods report each function's parameter and variable names and counts,
 * which Rhino uses to build scopes, so they must stay in step with the run methods.
 */
package org.appcelerator.generated;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Each instance is one of the four functions; functionId is fixed at construction and selects both
 * the body run by call and the answers given by the metadata overrides.
 */
public class Ladder extends NativeFunction implements Script {

    /**
     * Web view height passed in the createWebView literal; it is set once in the static block as
     * 420.
     */
    private static Integer HEIGHT;

    /**
     * Web view top offset in the createWebView literal, set to 48 in the static block.
     */
    private static Integer TOP;

    /**
     * Argument to the HTTP client's setTimeout, set to 10000 in the static block.
     */
    private static Integer TIMEOUT;

    /**
     * Period passed to setInterval in runOnLoad, set to 5000 in the static block.
     */
    private static Integer INTERVAL;

    // The script instance that created this nested function
    private Ladder owner;

    private Object[] regExps;

    /**
     * Chooses the body and metadata: 0 top-level script, 1 onload, 2 interval, 3 onerror; any
     * value other than 1, 2 or 3 behaves like 0.
     */
    private int functionId;

    /**
     * Top-level script body: creates and configures the window and web view, sets up and sends the
     * HTTP request, opens the three files, reads two of them, adds a view to the window and
     * returns the result of the window's open call.
     */
    private static Object runMain(Ladder self, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        // Declares the seven names that getParamOrVarName reports for id 0 as variables in scope
        // before any of them is assigned; false marks this as a plain script run rather than eval.
        ScriptRuntime.initScript(self, thisObj, cx, scope, false);
        // Binds ladder to the result of Titanium.UI.createWindow(); the later setObjectProp calls
        // look ladder up by name each time instead of keeping the object in a Java local.
        ScriptRuntime
                .setName(
                        ScriptRuntime.bind(cx, scope, "ladder"),
                        OptRuntime
                                .callProp0(
                                        ScriptRuntime
                                                .getObjectProp(
                                                        ScriptRuntime.name(cx,
                                                                scope,
                                                                "Titanium"),
                                                        "UI", cx, scope),
                                        "createWindow", cx, scope), cx, scope,
                        "ladder");

        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ladder"),
                "backgroundColor", "black", cx);

        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ladder"),
                "backgroundImage", "image/bg.jpg", cx);

        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "ladder"),
                "fullscreen", Boolean.TRUE, cx);

        // lastStoredScriptable returns the this object saved by the getPropFunctionAndThis call
        // just before it, so no other property lookup may be evaluated between the two; Java
        // evaluates the arguments left to right, which keeps that order. The zeros in the int
        // array mark the three literal entries as plain value properties.
        ScriptRuntime
                .setName(
                        ScriptRuntime.bind(cx, scope, "lwebview"),
                        OptRuntime
                                .call1(
                                        ScriptRuntime
                                                .getPropFunctionAndThis(
                                                        ScriptRuntime
                                                                .getObjectProp(
                                                                        ScriptRuntime
                                                                                .name(
                                                                                        cx,
                                                                                        scope,
                                                                                        "Titanium"),
                                                                        "UI", cx,
                                                                        scope),
                                                        "createWebView", cx,
                                                        scope),
                                        ScriptRuntime
                                                .lastStoredScriptable(cx),
                                        ScriptRuntime
                                                .newObjectLiteral(
                                                        new Object[] {
                                                                "backgroundColor",
                                                                "height", "top" },
                                                        new Object[] {
                                                                "transparent",
                                                                HEIGHT, TOP },
                                                        new int[] { 0, 0, 0 },
                                                        cx, scope), cx, scope),
                        cx, scope, "lwebview");

        // The web view starts hidden and is only made visible by runInterval, after the page has
        // been written and its url set.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "lwebview"),
                "visible", Boolean.FALSE, cx);

        // Calls ladder.add(lwebview), using the same getPropFunctionAndThis and
        // lastStoredScriptable pairing to pass ladder as the this object.
        OptRuntime
                .call1(
                        ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
                                .name(cx, scope, "ladder"), "add", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime
                                .name(cx, scope, "lwebview"), cx, scope);

        // l first names the HTTP client; it is bound again to a file further down, so every use of
        // l as the client has to come before that second binding.
        ScriptRuntime
                .setName(
                        ScriptRuntime.bind(cx, scope, "l"),
                        OptRuntime
                                .callProp0(
                                        ScriptRuntime
                                                .getObjectProp(
                                                        ScriptRuntime.name(cx,
                                                                scope,
                                                                "Titanium"),
                                                        "Network", cx, scope),
                                        "createHTTPClient", cx, scope), cx,
                        scope, "l");

        // Sets the client's timeout to TIMEOUT, which is 10000.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
                .name(cx, scope, "l"), "setTimeout", cx, scope), ScriptRuntime
                .lastStoredScriptable(cx), TIMEOUT, cx, scope);

        // The onload handler is a new Ladder with id 1, created with scope as its parent, so the
        // names bound here stay reachable from its activation.
        Object onLoadClient = ScriptRuntime.name(cx, scope, "l");
        Ladder onLoad = new Ladder(scope, cx, 1);
        // Links the nested function back to the script instance; runOnLoad passes this same owner
        // on to the interval function.
        onLoad.owner = self;
        // runOnLoad reads responseText from its this object rather than through the name l, so
        // binding l to a file later does not affect it.
        ScriptRuntime.setObjectProp(onLoadClient, "onload", onLoad, cx);

        Object onErrorClient = ScriptRuntime.name(cx, scope, "l");
        // Id 3 makes the constructor take the initError branch and makes call run runOnError.
        Ladder onError = new Ladder(scope, cx, 3);
        onError.owner = self;
        ScriptRuntime.setObjectProp(onErrorClient, "onerror", onError, cx);

        // Starts a GET request to the fixed ladder address; it is sent by the send call that
        // follows.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
                .name(cx, scope, "l"), "open", cx, scope), ScriptRuntime
                .lastStoredScriptable(cx), "GET",
                "http://livescores.example/NRLLadder.php", cx, scope);

        // runOnLoad uses f, ladderheader, ladderdata and lwebview by name, so those must be bound
        // before the response handler runs.
        OptRuntime
                .callProp0(
                        ScriptRuntime.name(cx, scope, "l"),
                        "send", cx, scope);

        // f is TempL.html under applicationDataDirectory; runOnLoad writes the built page there
        // and points the web view at its nativePath.
        ScriptRuntime
                .setName(
                        ScriptRuntime.bind(cx, scope, "f"),
                        OptRuntime
                                .call2(
                                        ScriptRuntime
                                                .getPropFunctionAndThis(
                                                        ScriptRuntime
                                                                .getObjectProp(
                                                                        ScriptRuntime
                                                                                .name(
                                                                                        cx,
                                                                                        scope,
                                                                                        "Titanium"),
                                                                        "Filesystem",
                                                                        cx,
                                                                        scope),
                                                        "getFile", cx, scope),
                                        ScriptRuntime
                                                .lastStoredScriptable(cx),
                                        ScriptRuntime
                                                .getObjectProp(
                                                        ScriptRuntime
                                                                .getObjectProp(
                                                                        ScriptRuntime
                                                                                .name(
                                                                                        cx,
                                                                                        scope,
                                                                                        "Titanium"),
                                                                        "Filesystem",
                                                                        cx,
                                                                        scope),
                                                        "applicationDataDirectory",
                                                        cx, scope),
                                        "TempL.html", cx, scope), cx, scope,
                        "f");

        // t is Ladder.html under resourcesDirectory; its contents become ladderdata, the first
        // argument passed to Template for each entry.
        ScriptRuntime
                .setName(
                        ScriptRuntime.bind(cx, scope, "t"),
                        OptRuntime
                                .call2(
                                        ScriptRuntime
                                                .getPropFunctionAndThis(
                                                        ScriptRuntime
                                                                .getObjectProp(
                                                                        ScriptRuntime
                                                                                .name(
                                                                                        cx,
                                                                                        scope,
                                                                                        "Titanium"),
                                                                        "Filesystem",
                                                                        cx,
                                                                        scope),
                                                        "getFile", cx, scope),
                                        ScriptRuntime
                                                .lastStoredScriptable(cx),
                                        ScriptRuntime
                                                .getObjectProp(
                                                        ScriptRuntime
                                                                .getObjectProp(
                                                                        ScriptRuntime
                                                                                .name(
                                                                                        cx,
                                                                                        scope,
                                                                                        "Titanium"),
                                                                        "Filesystem",
                                                                        cx,
                                                                        scope),
                                                        "resourcesDirectory",
                                                        cx, scope),
                                        "/Ladder.html", cx, scope), cx, scope,
                        "t");

        // Rebinds l, which named the HTTP client until now, to LadderHead.html under
        // resourcesDirectory.
        ScriptRuntime
                .setName(
                        ScriptRuntime.bind(cx, scope, "l"),
                        OptRuntime
                                .call2(
                                        ScriptRuntime
                                                .getPropFunctionAndThis(
                                                        ScriptRuntime
                                                                .getObjectProp(
                                                                        ScriptRuntime
                                                                                .name(
                                                                                        cx,
                                                                                        scope,
                                                                                        "Titanium"),
                                                                        "Filesystem",
                                                                        cx,
                                                                        scope),
                                                        "getFile", cx, scope),
                                        ScriptRuntime
                                                .lastStoredScriptable(cx),
                                        ScriptRuntime
                                                .getObjectProp(
                                                        ScriptRuntime
                                                                .getObjectProp(
                                                                        ScriptRuntime
                                                                                .name(
                                                                                        cx,
                                                                                        scope,
                                                                                        "Titanium"),
                                                                        "Filesystem",
                                                                        cx,
                                                                        scope),
                                                        "resourcesDirectory",
                                                        cx, scope),
                                        "/LadderHead.html", cx, scope), cx,
                        scope, "l");

        // ladderheader holds what l.read() returns; runOnLoad takes its text property as the start
        // of the page.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ladderheader"),
                OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "l"), "read",
                        cx, scope), cx, scope, "ladderheader");

        // ladderdata holds what t.read() returns; runOnLoad passes its text property to Template
        // for every entry.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ladderdata"),
                OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "t"), "read",
                        cx, scope), cx, scope, "ladderdata");

        // Adds whatever the name adview resolves to in scope to the window, after the web view, so
        // it is stacked above it.
        OptRuntime
                .call1(
                        ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
                                .name(cx, scope, "ladder"), "add", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime
                                .name(cx, scope, "adview"), cx, scope);

        // The value returned by ladder.open() becomes the result of the whole script run.
        return OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "ladder"),
                "open", cx, scope);
    }

    /**
     * HTTP onload body: parses the response as JSON, appends one Template result per entry to the
     * header text, writes the page to f, loads it into the web view and starts an interval that
     * reveals the view.
     */
    private static Object runOnLoad(Ladder self, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        // The activation is built from the four names that getParamOrVarName reports for id 1, so
        // DatafromNRL, returnthis, i and delay become locals here and are not set in the top-level
        // scope.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self,
                self.getParentScope(), args);
        // Pushes the activation onto the Context; the finally block pops it again, even when
        // JSON.parse or a later call throws.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // Parses this.responseText with JSON.parse; if the text is not valid JSON the
            // exception leaves the handler before anything is written.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation,
                    "DatafromNRL"), OptRuntime
                    .call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
                            .name(cx, activation, "JSON"), "parse", cx,
                            activation), ScriptRuntime
                            .lastStoredScriptable(cx), ScriptRuntime
                            .getObjectProp(thisObj, "responseText", cx), cx,
                            activation), cx, activation, "DatafromNRL");

            // The page starts as ladderheader.text and grows by concatenation inside the loop
            // below.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation,
                    "returnthis"), ScriptRuntime.getObjectProp(ScriptRuntime
                    .name(cx, activation, "ladderheader"), "text", cx,
                    activation), cx, activation, "returnthis");

            {
                // Enumerates the keys of the parsed data as in a for-in loop (mode 0), so an array
                // yields its indices and an object its property names.
                Object ids = ScriptRuntime.enumInit(ScriptRuntime.name(cx,
                        activation, "DatafromNRL"), cx, 0);
                // An empty object or array never enters the loop, and the page is then just the
                // header text.
                while (ScriptRuntime.toBoolean(ScriptRuntime.enumNext(ids))) {
                    // i takes each key in turn; DatafromNRL[i] is read below through that key.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation,
                            "i"), ScriptRuntime.enumId(ids, cx), cx,
                            activation, "i");

                    // Appends Template(ladderdata.text, DatafromNRL[i]) to returnthis with script
                    // addition; for a header H and two entries this builds H + Template(T, d0) +
                    // Template(T, d1), in enumeration order.
                    ScriptRuntime
                            .setName(
                                    ScriptRuntime.bind(cx, activation,
                                            "returnthis"),
                                    ScriptRuntime
                                            .add(
                                                    ScriptRuntime
                                                            .name(
                                                                    cx,
                                                                    activation,
                                                                    "returnthis"),
                                                    OptRuntime
                                                            .callName(
                                                                    new Object[] {
                                                                            ScriptRuntime
                                                                                    .getObjectProp(
                                                                                            ScriptRuntime
                                                                                                    .name(
                                                                                                            cx,
                                                                                                            activation,
                                                                                                            "ladderdata"),
                                                                                            "text",
                                                                                            cx,
                                                                                            activation),
                                                                            ScriptRuntime
                                                                                    .getObjectElem(
                                                                                            ScriptRuntime
                                                                                                    .name(
                                                                                                            cx,
                                                                                                            activation,
                                                                                                            "DatafromNRL"),
                                                                                            ScriptRuntime
                                                                                                    .name(
                                                                                                            cx,
                                                                                                            activation,
                                                                                                            "i"),
                                                                                            cx,
                                                                                            activation) },
                                                                    "Template",
                                                                    cx,
                                                                    activation),
                                                    cx), cx, activation,
                                    "returnthis");
                }
            }
            // Writes the finished page to f (TempL.html); the web view url set next points at this
            // file, so the write has to come first.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime
                    .name(cx, activation, "f"), "write", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime
                            .name(cx, activation, "returnthis"), cx, activation);

            // Points the web view at the written file's nativePath while it is still hidden.
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation,
                    "lwebview"), "url", ScriptRuntime.getObjectProp(ScriptRuntime
                    .name(cx, activation, "f"), "nativePath", cx, activation),
                    cx);

            // Binds delay in the activation before setInterval runs, so runInterval can later find
            // it through its parent scope.
            Scriptable delayTarget = ScriptRuntime.bind(cx, activation, "delay");
            Object[] intervalArgs = new Object[2];
            // The interval function is created with this activation as its parent, which is how
            // runInterval reaches delay and lwebview.
            Ladder interval = new Ladder(activation, cx, 2);
            // Passes on the main script, not this handler, as owner.
            interval.owner = self.owner;
            intervalArgs[0] = interval;
            // setInterval(interval, 5000): the callback first runs after INTERVAL milliseconds.
            intervalArgs[1] = INTERVAL;
            // The id returned by setInterval is stored as delay, and runInterval passes it to
            // clearInterval.
            ScriptRuntime.setName(delayTarget, OptRuntime.callName(
                    intervalArgs, "setInterval", cx, activation), cx,
                    activation, "delay");

            // The handler's script result is undefined.
            return Undefined.instance;

        } finally {
            // Restores the previous activation on every exit path, matching
            // enterActivationFunction above.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Interval body: shows the web view and stops its own interval, so its visible effect happens
     * on the first firing, 5000 ms after onload.
     */
    private static Object runInterval(Ladder self, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        // The parent scope is the onload activation passed to the constructor, so delay is found
        // there and lwebview through its parent chain.
        Scriptable activation = self.getParentScope();

        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation,
                "lwebview"), "visible", Boolean.TRUE, cx);

        // Clears the interval using the delay id stored by runOnLoad.
        OptRuntime.callName(new Object[] { ScriptRuntime.name(cx, activation,
                "delay") }, "clearInterval", cx, activation);

        return Undefined.instance;
    }

    /**
     * onerror body: shows an alert whose message is "Error: " followed by the error property of
     * the first argument.
     */
    private static Object runOnError(Ladder self, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        // The parent scope is the top-level scope given when the handler was created; Ti is looked
        // up from there.
        Scriptable parentScope = self.getParentScope();

        // padArguments fills missing arguments with undefined, so args[0] exists even when the
        // handler is called with no arguments.
        args = args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args;
        Object e = args[0];

        // Builds a literal with title "Error" and message "Error: " + e.error, passes it to
        // Ti.UI.createAlertDialog and calls show on the returned dialog.
        OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime
                .getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime
                        .name(cx, parentScope, "Ti"), "UI", cx, parentScope),
                        "createAlertDialog", cx, parentScope), ScriptRuntime
                .lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(
                new Object[] { "title", "message" }, new Object[] {
                        "Error",
                        ScriptRuntime.add("Error: ", ScriptRuntime
                                .getObjectProp(e, "error", cx, parentScope)) },
                new int[] { 0, 0 }, cx, parentScope), cx, parentScope), "show",
                cx, parentScope);

        return Undefined.instance;
    }

    /**
     * Creates the top-level script object with id 0, which call sends to runMain; unlike the other
     * constructor it sets no parent scope.
     */
    public Ladder() {
        functionId = 0;
    }

    /**
     * Creates a nested function with the given id and scope as its parent; id 1 has no case of its
     * own and takes the default initMain branch.
     */
    public Ladder(Scriptable scope, Context cx, int id) {
        functionId = id;
        // All three branches end in initScriptFunction with the same arguments, so every id gets
        // the same scope setup.
        switch (functionId) {
        case 2:
            initInterval(cx, scope);
            break;
        case 3:
            initError(cx, scope);
            break;
        default:
            initMain(cx, scope);
            break;
        }
    }

    private final void initMain(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initInterval(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initError(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    /**
     * Runs the script as a standalone program through OptRuntime.main, which starts the top-level
     * instance with the command-line arguments.
     */
    public static void main(String[] args) {
        OptRuntime.main(new Ladder(), args);
    }

    /**
     * Entry point for every function and for the script itself; it dispatches on functionId after
     * making sure a top call is in progress.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        // With no top call active on the Context, doTopCall sets one up and comes back into this
        // method, so the run methods always execute inside one.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime
                    .doTopCall(this, cx, scope, thisObj, args);
        }

        // Ids 1 to 3 pick their handler; 0 and any other value run the top-level script.
        switch (functionId) {
        case 1:
            return runOnLoad(this, cx, scope, thisObj, args);
        case 2:
            return runInterval(this, cx, scope, thisObj, args);
        case 3:
            return runOnError(this, cx, scope, thisObj, args);
        default:
            return runMain(this, cx, scope, thisObj, args);
        }
    }

    /**
     * Runs the script with scope as both scope and this object and null arguments, which runMain
     * never reads.
     */
    @Override
    public final Object exec(Context cx, Scriptable scope) {
        return call(cx, scope, scope, null);
    }

    /**
     * Every id reports an empty name, so all four are treated as anonymous.
     */
    @Override
    public String getFunctionName() {
        switch (functionId) {
        default:
            return "";
        }
    }

    /**
     * 0 is Rhino's default language version.
     */
    @Override
    public int getLanguageVersion() {
        return 0;
    }

    /**
     * Only the onerror function declares a parameter (e); all other ids report none.
     */
    @Override
    public int getParamCount() {
        switch (functionId) {
        case 1:
            return 0;
        case 2:
            return 0;
        case 3:
            return 1;
        case 0:
            return 0;
        }
        return 0;
    }

    /**
     * Counts must match the names from getParamOrVarName: 4 for onload, 0 for the interval, 1 (e)
     * for onerror and 7 for the top-level script.
     */
    @Override
    public int getParamAndVarCount() {
        switch (functionId) {
        case 1:
            return 4;
        case 2:
            return 0;
        case 3:
            return 1;
        default:
            return 7;
        }
    }

    /**
     * Returns false for every id and index, so no parameter or variable is treated as const.
     */
    @Override
    public boolean getParamOrVarConst(int index) {
        switch (functionId) {
        case 1:
            switch (index) {
            default:
                return false;
            }
        case 2:
        case 3:
            break;
        default:
            switch (index) {
            default:
                return false;
            }
        }

        return false;
    }

    /**
     * Index 0 maps to DatafromNRL for onload and to ladder for the script; the interval has no
     * names and returns null, and onerror reports only e.
     */
    @Override
    public String getParamOrVarName(int index) {
        switch (functionId) {
        case 1:
            switch (index) {
            case 1:
                return "returnthis";
            case 2:
                return "i";
            case 3:
                return "delay";
            default:
                return "DatafromNRL";
            }
        case 2:
            return null;
        case 3:
            return "e";
        default:
            switch (index) {
            case 1:
                return "lwebview";
            case 2:
                return "l";
            case 3:
                return "f";
            case 4:
                return "t";
            case 5:
                return "ladderheader";
            case 6:
                return "ladderdata";
            default:
                return "ladder";
            }
        }
    }

    static {
        // Fixed layout, timeout and interval values used by runMain and runOnLoad; they are set
        // once when the class loads.
        HEIGHT = Integer.valueOf(420);
        TOP = Integer.valueOf(48);
        TIMEOUT = Integer.valueOf(10000);
        INTERVAL = Integer.valueOf(5000);
    }
}
