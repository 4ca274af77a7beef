/*
 * Runs a small Rhino script and serves as every function that script defines, with the int id
 * choosing the role: 0 is the top-level body, 1 Template, 2 its replace callback, 3 GenerateTable,
 * 4 StartActInd and 5 the timer callback that hides the indicator. Running the body (callScript)
 * creates the ids 1, 3 and 4 objects and binds them as global names. Template builds a replacer
 * (2) on each call, and StartActInd builds a hider (5). All entry goes through call, which
 * dispatches on id, while the metadata getters describe each id's parameters and locals to the
 * runtime.
 */
package org.appcelerator.generated;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

// Compiled script: each instance stands for one script function, chosen by id.
public class Global extends NativeFunction implements Script {
    /**
     * Pattern object compiled once and shared by every Template instance; each instance wraps it
     * separately in initTemplate.
     */
    private static Object compiledRegExp;
    /**
     * Guards compiledRegExp; it is read and written only inside the synchronized initRegExps.
     */
    private static boolean regExpInitDone;
    /**
     * Passed with actIndWidth as the height and width of the indicator options literal built in
     * callScript.
     */
    private static Integer actIndHeight = Integer.valueOf(50);
    private static Integer actIndWidth = Integer.valueOf(10);
    /**
     * Delay handed to setTimeout by StartActInd, so the indicator hides 10000 ms (10 s) after each
     * show.
     */
    private static Integer timeoutMillis = Integer.valueOf(10000);
    /**
     * Set to the creating function's enclosing (or to the body itself for top-level functions) and
     * carried down to nested function objects.
     */
    private Global enclosing;
    /**
     * Only Template instances fill this, with one wrapped pattern at index 0; other ids leave it
     * null.
     */
    private Object[] regExps;
    /**
     * Selects both the behaviour in call and the answers of the metadata getters.
     */
    private int id;
    
    // Template(template, data): replaces each <% name %> in template by data[name]
    private static Object callTemplate(Global self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
        // An activation scope makes template, data and the local re real variables, so the
        // replacer created below, whose parent is this scope, can resolve data by name.
        Scriptable newScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, newScope);
        try {
            // Assigns the shared pattern to the local re; the g flag makes replace substitute
            // every placeholder, e.g. "<%a%>-<%b%>" gets both a and b filled.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, newScope, "re"), self.regExps[0], cx, newScope, "re");
            Callable replace = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, newScope, "template"), "replace", cx, newScope);
            Scriptable replaceThis = ScriptRuntime.lastStoredScriptable(cx);
            Object re = ScriptRuntime.name(cx, newScope, "re");
            // A fresh replacer per call, scoped to this activation, so it always reads this call's
            // data even if Template is re-entered.
            Global replacer = new Global(newScope, cx, 2);
            replacer.enclosing = self.enclosing;
            // Runs template.replace(re, replacer); the resulting string is the function's return
            // value.
            return OptRuntime.call2(replace, replaceThis, re, replacer, cx, newScope);
        }
        finally {
            // Popping the activation in finally keeps the context's activation stack balanced even
            // when replace or a lookup throws.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }
    
    // Replace callback: the value for the matched group, or the match itself when it is falsy
    private static Object callTemplateReplacer(Global self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
        // The parent scope is the Template activation, which is where data lives.
        Scriptable parentScope = self.getParentScope();
        Object[] paddedArgs;
        // Missing arguments are padded with undefined, so paddedArgs[1] is always readable.
        if(args.length < 2) {
            // Pads the missing arguments with undefined so that paddedArgs[1] can always be read.
            paddedArgs = ScriptRuntime.padArguments(args, 2);
        }else {
            paddedArgs = args;
        }
        Object matched = paddedArgs[0];
        Object group = paddedArgs[1];
        // The captured text is used as the key untouched, so "<%= name %>" looks up data[" name
        // "], spaces included, and the lazy .*? keeps "<%a%><%b%>" as two keys rather than one.
        Object value = ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, parentScope, "data"), group, cx, parentScope);
        // Any falsy value keeps the placeholder: with data {score: 0}, "<%score%>" stays literally
        // in the output, as do undefined, null, "" and false.
        return !ScriptRuntime.toBoolean(value) ? matched : value;
    }
    
    // Top-level script body
    private static Object callScript(Global self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
        // Sets up the top-level declarations in scope before any name below is bound.
        ScriptRuntime.initScript(self, thisObject, cx, scope, false);
        Scriptable templateTarget = ScriptRuntime.bind(cx, scope, "Template");
        // The Template function object is bound as the global Template, which GenerateTable later
        // finds by name.
        Global template = new Global(scope, cx, 1);
        template.enclosing = self;
        ScriptRuntime.setName(templateTarget, template, cx, scope, "Template");
        Scriptable generateTableTarget = ScriptRuntime.bind(cx, scope, "GenerateTable");
        Global generateTable = new Global(scope, cx, 3);
        generateTable.enclosing = self;
        ScriptRuntime.setName(generateTableTarget, generateTable, cx, scope, "GenerateTable");
        // Creates the shared indicator once, as the global actInd, with options {height: 50,
        // width: 10, message: "Refreshing"}; StartActInd and the hide callback both resolve this
        // same object.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "actInd"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createActivityIndicator", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"height","width","message"}, new Object[] {actIndHeight,actIndWidth,"Refreshing"}, new int[] {0,0,0}, cx, scope), cx, scope), cx, scope, "actInd");
        Scriptable startActIndTarget = ScriptRuntime.bind(cx, scope, "StartActInd");
        Global startActInd = new Global(scope, cx, 4);
        startActInd.enclosing = self;
        // The value of the last assignment (the StartActInd function) becomes the script's result.
        return ScriptRuntime.setName(startActIndTarget, startActInd, cx, scope, "StartActInd");
    }
    
    // GenerateTable(tabledata, filename): writes header plus one templated item per entry to an html file, returns its path
    private static Object callGenerateTable(Global self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
        // No activation scope is made here, so names such as Template and Titanium resolve from
        // the scope the function was created in.
        Scriptable parentScope = self.getParentScope();
        Object[] paddedArgs;
        if(args.length < 2) {
            // Missing arguments become undefined; a missing file name yields "undefined.html"
            // through the string concatenation below.
            paddedArgs = ScriptRuntime.padArguments(args, 2);
        }else {
            paddedArgs = args;
        }
        Object tableData = paddedArgs[0];
        Object fileName = paddedArgs[1];
        // Target file in the app data directory, named after the argument, e.g. "ladder" gives
        // ladder.html.
        Object outFile = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "getFile", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "applicationDataDirectory", cx, parentScope), ScriptRuntime.add(fileName, ".html"), cx, parentScope);
        // The per-entry markup is read once and its text is fetched again on every loop pass.
        Object itemFile = OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "getFile", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "resourcesDirectory", cx, parentScope), "Item.html", cx, parentScope);
        // Header markup from the resources directory, read first so that it opens the output.
        Object headerBlob = OptRuntime.callProp0(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "getFile", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Filesystem", cx, parentScope), "resourcesDirectory", cx, parentScope), "Header.html", cx, parentScope), "read", cx, parentScope);
        Object itemBlob = OptRuntime.callProp0(itemFile, "read", cx, parentScope);
        Object html = ScriptRuntime.getObjectProp(headerBlob, "text", cx, parentScope);
        // Walks the enumerable keys of tableData as a for-in does, so for an array the indices
        // come in order and an empty object leaves only the header.
        Object iterator = ScriptRuntime.enumInit(tableData, cx, 0);
        while(ScriptRuntime.toBoolean(ScriptRuntime.enumNext(iterator))) {
            Object key = ScriptRuntime.enumId(iterator, cx);
            // Each entry is expanded with Template(itemText, entry) and appended, e.g. a 3-entry
            // array gives header + 3 filled copies of Item.html.
            html = ScriptRuntime.add(html, OptRuntime.callName(new Object[] {ScriptRuntime.getObjectProp(itemBlob, "text", cx, parentScope), ScriptRuntime.getObjectElem(tableData, key, cx, parentScope)}, "Template", cx, parentScope), cx);
        }
        // The whole page is written in a single call after the loop.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(outFile, "write", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), html, cx, parentScope);
        // Returns the native path of the written file to the caller.
        return ScriptRuntime.getObjectProp(outFile, "nativePath", cx, parentScope);
    }
    
    // StartActInd(): shows the activity indicator and hides it again after the timeout
    private static Object callStartActInd(Global self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
        // Activation scope with no variables; it becomes the parent of the hide callback created
        // below.
        Scriptable newScope = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, newScope);
        try {
            // Looks up the global actInd and shows it.
            OptRuntime.callProp0(ScriptRuntime.name(cx, newScope, "actInd"), "show", cx, newScope);
            {
                Object[] callArgs = new Object[2];
                // Each call schedules its own hider on the same indicator, so calls at 0 s and 5 s
                // both hide it, the first at 10 s, leaving nothing for the second hide at 15 s to
                // change.
                Global hideActInd = new Global(newScope, cx, 5);
                hideActInd.enclosing = self.enclosing;
                callArgs[0] = hideActInd;
                callArgs[1] = timeoutMillis;
                OptRuntime.callName(callArgs, "setTimeout", cx, newScope);
            }
            // The function returns undefined to the script.
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }
    
    private static Object callHideActInd(Global self, Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
        // Resolves actInd upward from the StartActInd activation to the global binding and hides
        // it.
        Scriptable parentScope = self.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "actInd"), "hide", cx, parentScope);
        return Undefined.instance;
    }
    
    /**
     * Top-level body with id 0; it skips function initialisation and is the object main runs.
     */
    public Global() {
        this.id = 0;
    }
    /**
     * Constructor for the script's own function objects; each id gets its scope-bound setup.
     */
    public Global(Scriptable scope, Context cx, int id) {
        this.id = id;
        
        switch(id) {
            case 2:
            {
                initTemplateReplacer(cx, scope);
                break;
            }
            
            case 3:
            {
                initGenerateTable(cx, scope);
                break;
            }
            
            case 4:
            {
                initStartActInd(cx, scope);
                break;
            }
            
            case 5:
            {
                initHideActInd(cx, scope);
                break;
            }
            
            default:
            {
                // Reached by id 1 (Template), the only id needing more than function setup, since
                // it also wraps the shared pattern.
                initTemplate(cx, scope);
                break;
            }
        }
    }
    
    private final void initTemplate(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
        Object[] array = new Object[1];
        RegExpProxy regExpProxy = ScriptRuntime.checkRegExpProxy(cx);
        initRegExps(regExpProxy, cx);
        // Each Template instance gets its own wrapper of the one compiled pattern, bound to the
        // given scope.
        array[0] = regExpProxy.wrapRegExp(cx, scope, compiledRegExp);
        this.regExps = array;
    }
    
    /**
     * Ids 2 to 5 need only the standard script-function setup.
     */
    private final void initTemplateReplacer(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    
    private final void initGenerateTable(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    
    private final void initStartActInd(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    
    private final void initHideActInd(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    
    // Compiles the template placeholder pattern once for all instances
    private static synchronized void initRegExps(RegExpProxy regExpProxy, Context cx) {
        // Synchronised with this flag, so concurrent Template creation compiles the pattern just
        // once.
        if(regExpInitDone)
            return;
        // Lazy .*? captures up to the nearest %>; g lets one replace call reach every placeholder.
        compiledRegExp = regExpProxy.compileRegExp(cx, "<%=?(.*?)%>", "g");
        regExpInitDone = true;
    }
    
    public static void main(java.lang.String[] args) {
        // Runs the top-level body through the runtime's script entry point with the command-line
        // arguments.
        OptRuntime.main(new Global(), args);
    }
    
    @Override
    public final java.lang.Object call(Context cx, Scriptable scope, Scriptable thisObject, Object[] args) {
        // Outside a top-level call, doTopCall sets up the context and re-enters call, so the
        // dispatch below runs within a top call.
        if(!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObject, args);
        }
        
        // Dispatches on id; the constructor's ids 1 to 5 have cases, and every other id, including
        // 0, runs the top-level body.
        switch(this.id) {
            case 1:
            {
                return callTemplate(this, cx, scope, thisObject, args);
            }
            
            case 2:
            {
                return callTemplateReplacer(this, cx, scope, thisObject, args);
            }
            
            case 3:
            {
                return callGenerateTable(this, cx, scope, thisObject, args);
            }
            
            case 4:
            {
                return callStartActInd(this, cx, scope, thisObject, args);
            }
            
            case 5:
            {
                return callHideActInd(this, cx, scope, thisObject, args);
            }
            
            default:
            {
                return callScript(this, cx, scope, thisObject, args);
            }
        }
    }
    
    @Override
    public final java.lang.Object exec(Context cx, Scriptable scope) {
        // As a script, runs the body with scope as both scope and this; args is null, which the
        // top-level body does not read.
        return call(cx, scope, scope, null);
    }
    
    @Override
    public java.lang.String getFunctionName() {
        // Every id reports an empty function name.
        switch(this.id) {
            default:
            return "";
        }
    }
    
    @Override
    public int getParamAndVarCount() {
        // Slots per id: Template 3 (template, data, re), replacer 2, GenerateTable 9, the
        // indicator functions 0, and any other id 1.
        switch(this.id) {
            case 0:
            {
                return 1;
            }
            
            case 1:
            {
                return 3;
            }
            
            case 2:
            {
                return 2;
            }
            
            case 3:
            {
                // Two parameters plus seven locals; GenerateTable itself reads only its arguments
                // array.
                return 9;
            }
            
            case 4:
            {
                return 0;
            }
            
            case 5:
            {
                return 0;
            }
            
            default:
            }
        
        return 1;
    }
    
    @Override
    public int getParamCount() {
        // Declared parameter counts, matching the two-argument padding done in the Template,
        // replacer and GenerateTable calls.
        switch(this.id) {
            case 0:
            {
                return 0;
            }
            
            case 1:
            {
                return 2;
            }
            
            case 2:
            {
                return 2;
            }
            
            case 3:
            {
                return 2;
            }
            
            case 4:
            {
                return 0;
            }
            
            case 5:
            {
                return 0;
            }
            
        }
        
        return 0;
    }
    
    @Override
    public java.lang.String getParamOrVarName(int i) {
        // Index-to-name mapping per id; index 0 falls to each default branch, e.g. template for
        // Template and tabledata for GenerateTable.
        switch(this.id) {
            case 1:
            {
                switch(i) {
                    case 1:
                    {
                        return "data";
                    }
                    
                    case 2:
                    {
                        return "re";
                    }
                    
                    default:
                    {
                        return "template";
                    }
                }
            }
            
            case 2:
            {
                switch(i) {
                    case 1:
                    {
                        return "group";
                    }
                    
                    default:
                    {
                        return "matched";
                    }
                }
            }
            
            case 3:
            {
                switch(i) {
                    case 1:
                    {
                        return "filename";
                    }
                    
                    case 2:
                    {
                        return "f";
                    }
                    
                    case 3:
                    {
                        return "t";
                    }
                    
                    case 4:
                    {
                        return "h";
                    }
                    
                    case 5:
                    {
                        return "header";
                    }
                    
                    case 6:
                    {
                        return "templatedata";
                    }
                    
                    case 7:
                    {
                        return "returnthis";
                    }
                    
                    case 8:
                    {
                        return "i";
                    }
                    
                    default:
                    {
                        return "tabledata";
                    }
                }
            }
            
            case 4:
            {
                // StartActInd and the hide callback declare no variables, so they return null for
                // any index.
                return null;
            }
            
            case 5:
            {
                return null;
            }
            
            default:
            {
                // The top-level body and any other id report actInd for every index.
                return "actInd";
            }
        }
    }
    
    @Override
    public int getLanguageVersion() {
        // 0 is the runtime's default language version.
        return 0;
    }
    
    @Override
    public boolean getParamOrVarConst(int i) {
        // No parameter or variable of any id is constant; every path returns false.
        switch(this.id) {
            case 0:
            {
                switch(i) {
                    case 0:
                    {
                        return false;
                    }
                    
                    default:
                    }
                
                break;
            }
            
            case 1:
            {
                switch(i) {
                    case 0:
                    {
                        return false;
                    }
                    
                    case 1:
                    {
                        return false;
                    }
                    
                    case 2:
                    {
                        return false;
                    }
                    
                    default:
                    }
                
                break;
            }
            
            case 2:
            {
                switch(i) {
                    case 0:
                    {
                        return false;
                    }
                    
                    case 1:
                    {
                        return false;
                    }
                    
                    default:
                    }
                
                break;
            }
            
            case 3:
            {
                switch(i) {
                    case 0:
                    {
                        return false;
                    }
                    
                    case 1:
                    {
                        return false;
                    }
                    
                    case 2:
                    {
                        return false;
                    }
                    
                    case 3:
                    {
                        return false;
                    }
                    
                    case 4:
                    {
                        return false;
                    }
                    
                    case 5:
                    {
                        return false;
                    }
                    
                    case 6:
                    {
                        return false;
                    }
                    
                    case 7:
                    {
                        return false;
                    }
                    
                    case 8:
                    {
                        return false;
                    }
                    
                    default:
                    }
                
                break;
            }
            
            case 4:
            {
                return false;
            }
            
            case 5:
            {
                return false;
            }
            
            default:
            }
        
        return false;
    }
}
