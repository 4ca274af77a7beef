/*
 * Builds the Android options menu for a Titanium app through Mozilla Rhino, and also acts as the
 * click handler for each of its three items. One class holds several JavaScript functions: the
 * functionId field picks which one an instance is. The call method and the metadata methods Rhino
 * queries about names and counts all switch on that field. Running the top-level instance (id 0)
 * creates the menu and its items, builds one new instance with id 1, 2 or 3 as each item's click
 * listener, and then installs the menu. Each handler later resolves global names through the
 * parent scope it was created with, so it sees the same variables the script bound.
 */
package org.appcelerator.generated;

import org.mozilla.javascript.Scriptable;

/**
 * Generated JavaScript code - Class Menu
 *
 */
public class Menu extends org.mozilla.javascript.NativeFunction implements org.mozilla.javascript.Script {

    /**
     * Script entry point that runs the top-level function with the scope as both scope and this,
     * and with no arguments. On an instance made by the no-argument constructor, that function is
     * runMenu.
     */
    public final Object exec(org.mozilla.javascript.Context rcx, org.mozilla.javascript.Scriptable scope) {
        return call(rcx, scope, scope, null);
    }

    /**
     * Rhino sizes a function's activation from this count. Handler 1 declares one local,
     * aboutwindow; handlers 2 and 3 declare none; the top-level script declares the four names
     * that getParamOrVarName lists.
     */
    public int getParamAndVarCount() {
        switch (functionId) {
            case 1: return 1;
            case 2: return 0;
            case 3: return 0;
            default: return 4;
        }
    }

    /**
     * No function here declares parameters, so every id gets 0 and the switch changes nothing.
     */
    public int getParamCount() {
        switch (functionId) {
            case 0: return 0;
            case 1: return 0;
        }
        return 0;
    }

    /**
     * For the top-level script, index 0 falls to the inner default and yields "menu", and indexes
     * 1 to 3 give About, refreshbutton and lastroundmenu, matching the names runMenu binds.
     * Handler 1 answers aboutwindow for any index, and handlers 2 and 3 answer null.
     */
    public String getParamOrVarName(int index) {
        switch (functionId) {
            case 1: return "aboutwindow";
            case 2: return null;
            case 3: return null;
            default:
                switch (index) {
                    case 1: return "About";
                    case 2: return "refreshbutton";
                    case 3: return "lastroundmenu";
                    default: return "menu";
                }
        }
    }

    /**
     * Every function is anonymous, so each id, including any outside the switch, gets the empty
     * name.
     */
    public String getFunctionName() {
        switch (functionId) {
            case 0: return "";
            case 1: return "";
        }
        return "";
    }

    /**
     * No name is declared const, so the answer is false for every id and index; neither switch has
     * any effect.
     */
    public boolean getParamOrVarConst(int index) {
        switch (functionId) {
            case 0: break;
            case 1: break;
        }
        switch (index) {
            default: break;
        }
        return false;
    }

    public int getLanguageVersion()
    {
        return 0;
    }

    // functionId 0 runs the top-level script; 1-3 are the menu item click handlers.
    public final Object call(org.mozilla.javascript.Context rcx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args) {
        // Rhino needs a top call in progress on the context. When there is none, doTopCall opens
        // one and calls back into this method, which then passes this check and dispatches on
        // functionId.
        if (!org.mozilla.javascript.ScriptRuntime.hasTopCall(rcx))
        return org.mozilla.javascript.ScriptRuntime.doTopCall(this, rcx, scope, thisObj, args);
        switch (functionId) {
            case 1: return showAbout(this, rcx, scope, thisObj, args);
            case 2: return refreshScores(this, rcx, scope, thisObj, args);
            case 3: return openLadder(this, rcx, scope, thisObj, args);
            default: return runMenu(this, rcx, scope, thisObj, args);
        }
    }

    private static Object runMenu(Menu self, org.mozilla.javascript.Context rcx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args) {
        // Declares the script's top-level variables in the scope before any of them is assigned
        // below.
        org.mozilla.javascript.ScriptRuntime.initScript(self, thisObj, rcx, scope, false);
        // bind finds the object that already holds the name, which initScript ensured exists.
        // setName stores the new options menu there, so the handlers can reach menu through their
        // parent scope.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(rcx, scope, "menu"), org.mozilla.javascript.optimizer.OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "Titanium"), "UI", rcx, scope), "Android", rcx, scope), "OptionMenu", rcx, scope), "createMenu", rcx, scope), rcx, scope, "menu");
        // lastStoredScriptable returns the this object that getPropFunctionAndThis just stored,
        // here OptionMenu. It must be read right after that lookup, before any other lookup stores
        // a new one. The item is built from a literal with one plain property, title.
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(rcx, scope, "About"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "Titanium"), "UI", rcx, scope), "Android", rcx, scope), "OptionMenu", rcx, scope), "createMenuItem", rcx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"title"}, new Object[] {"About"}, new int[]{0}, rcx, scope), rcx, scope), rcx, scope, "About");
        // The listener function and its this are kept in locals, so the stored this is read at
        // once, before the handler instance is built.
        org.mozilla.javascript.Callable aboutAddListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "About"), "addEventListener", rcx, scope);
        Scriptable aboutThis = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx);
        // A fresh instance with id 1 becomes the About item's listener. Its constructor ties it to
        // this scope, which showAbout later reads back as its parent scope.
        Menu  aboutHandler=new Menu(scope, rcx,1);
        aboutHandler.parentMenu=self;
        org.mozilla.javascript.optimizer.OptRuntime.call2(aboutAddListener, aboutThis, "click", aboutHandler, rcx, scope);
        // The item is added to menu only after its listener is attached; the same three steps
        // repeat for the Refresh and Ladder items.
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "menu"), "add", rcx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "About"), rcx, scope);
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(rcx, scope, "refreshbutton"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "Titanium"), "UI", rcx, scope), "Android", rcx, scope), "OptionMenu", rcx, scope), "createMenuItem", rcx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"title"}, new Object[] {"Refresh"}, new int[]{0}, rcx, scope), rcx, scope), rcx, scope, "refreshbutton");
        org.mozilla.javascript.Callable refreshAddListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "refreshbutton"), "addEventListener", rcx, scope);
        Scriptable refreshThis = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx);
        // Id 2 makes this instance run refreshScores when it is called.
        Menu  refreshHandler=new Menu(scope, rcx,2);
        refreshHandler.parentMenu=self;
        org.mozilla.javascript.optimizer.OptRuntime.call2(refreshAddListener, refreshThis, "click", refreshHandler, rcx, scope);
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "menu"), "add", rcx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "refreshbutton"), rcx, scope);
        org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(rcx, scope, "lastroundmenu"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "Titanium"), "UI", rcx, scope), "Android", rcx, scope), "OptionMenu", rcx, scope), "createMenuItem", rcx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"title"}, new Object[] {"Ladder"}, new int[]{0}, rcx, scope), rcx, scope), rcx, scope, "lastroundmenu");
        org.mozilla.javascript.Callable ladderAddListener = org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "lastroundmenu"), "addEventListener", rcx, scope);
        Scriptable ladderThis = org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx);
        // Id 3 makes this instance run openLadder when it is called.
        Menu  ladderHandler=new Menu(scope, rcx,3);
        ladderHandler.parentMenu=self;
        org.mozilla.javascript.optimizer.OptRuntime.call2(ladderAddListener, ladderThis, "click", ladderHandler, rcx, scope);
        org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "menu"), "add", rcx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "lastroundmenu"), rcx, scope);
        // Installs the menu last, after all three items have been added; the result of setMenu
        // becomes the script's return value.
        return org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "Titanium"), "UI", rcx, scope), "Android", rcx, scope), "OptionMenu", rcx, scope), "setMenu", rcx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), org.mozilla.javascript.ScriptRuntime.name(rcx, scope, "menu"), rcx, scope);
    }
    
    /**
     * Runs on each call of the About listener. It resolves Titanium through the scope captured at
     * construction, not the scope argument. The window lives only in a Java local, so each click
     * opens a new full-screen window and nothing in the script scope refers to it.
     */
    private static Object showAbout(Menu self, org.mozilla.javascript.Context rcx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args) {
        org.mozilla.javascript.Scriptable parentScope = self.getParentScope();
        {
            Object aboutwindow = org.mozilla.javascript.optimizer.OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "Titanium"), "UI", rcx, parentScope), "createWindow", rcx, parentScope);
            org.mozilla.javascript.ScriptRuntime.setObjectProp(aboutwindow, "backgroundImage", "about.png", rcx);
            org.mozilla.javascript.ScriptRuntime.setObjectProp(aboutwindow, "backgroundColor", "black", rcx);
            org.mozilla.javascript.ScriptRuntime.setObjectProp(aboutwindow, "fullscreen", Boolean.TRUE, rcx);
            org.mozilla.javascript.optimizer.OptRuntime.callProp0(aboutwindow, "open", rcx, parentScope);
            // Handlers return undefined, as a JavaScript function without a return statement does.
            return org.mozilla.javascript.Undefined.instance;
        }
    
    }
    /**
     * Runs on each click of Refresh. It records an analytics feature event named Refresh with an
     * empty data object, calls the global StartActInd, then opens a GET request on the global c
     * and sends it.
     */
    private static Object refreshScores(Menu self, org.mozilla.javascript.Context rcx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args) {
        org.mozilla.javascript.Scriptable parentScope = self.getParentScope();
        {
            org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "Titanium"), "Analytics", rcx, parentScope), "featureEvent", rcx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), "Refresh", org.mozilla.javascript.ScriptRuntime.newObjectLiteral(org.mozilla.javascript.ScriptRuntime.emptyArgs, org.mozilla.javascript.ScriptRuntime.emptyArgs, new int[]{}, rcx, parentScope), rcx, parentScope);
            // StartActInd and c are looked up by name in the parent scope on every click, so they
            // must already be defined there. An undefined name makes Rhino throw a ReferenceError,
            // and the request is then never sent.
            org.mozilla.javascript.optimizer.OptRuntime.callName0("StartActInd", rcx, parentScope);
            // open must come before send on c. These are two separate lookups of c, each followed
            // at once by its own read of the stored this.
            org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "c"), "open", rcx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), "GET", "http://scores.example/NRL.php", rcx, parentScope);
            // The sent object has four plain properties. Login comes from the app's stored string
            // property of that name; DeviceID, Model and Version are read from Ti.Platform.id,
            // Ti.Platform.model and Ti.App.version. Each 0 in the flags array marks a plain value
            // rather than a getter or setter.
            org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "c"), "send", rcx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"Login", "DeviceID", "Model", "Version"}, new Object[] {org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "Titanium"), "App", rcx, parentScope), "Properties", rcx, parentScope), "getString", rcx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), "Login", rcx, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "Ti"), "Platform", rcx, parentScope), "id", rcx, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "Ti"), "Platform", rcx, parentScope), "model", rcx, parentScope), org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "Ti"), "App", rcx, parentScope), "version", rcx, parentScope)}, new int[]{0,0,0,0}, rcx, parentScope), rcx, parentScope);
            return org.mozilla.javascript.Undefined.instance;
        }
    
    }
    /**
     * Runs on each click of Ladder and passes Ladder.js to Titanium.include every time. Nothing is
     * cached here, so the include is repeated on every click.
     */
    private static Object openLadder(Menu self, org.mozilla.javascript.Context rcx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args) {
        org.mozilla.javascript.Scriptable parentScope = self.getParentScope();
        {
            org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(rcx, parentScope, "Titanium"), "include", rcx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(rcx), "Ladder.js", rcx, parentScope);
            return org.mozilla.javascript.Undefined.instance;
        }
    
    }
    
    
    /**
     * Builds a handler instance. functionId is set first because call and the metadata methods
     * read it. Every branch calls initScriptFunction, which gives the instance its parent scope
     * and function prototype from scope. Id 1, and any other unknown value, takes the About
     * branch.
     */
    public Menu(org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Context cx, int fnid)
    {
        functionId = fnid;
        switch (functionId) {
            case 2: initRefreshHandler(cx, scope); break;
            case 3: initLadderHandler(cx, scope); break;
            default: initAboutHandler(cx, scope); break;
        }
    }
    
    /**
     * Top-level instance with id 0, used by main. It is not tied to any scope here; the scope
     * comes in through call when the script runs.
     */
    public Menu()
    {
        functionId = 0;
    }
    
    /**
     * Set only in the constructors and read by call and every metadata method, so an instance
     * stays the same function for its whole life.
     */
    private int functionId;
    private Object[] regExps;
    /**
     * All three handler initializers do the same thing, so the id alone decides which function an
     * instance runs.
     */
    private void initAboutHandler(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    private void initRefreshHandler(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    private void initLadderHandler(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    private Menu parentMenu;
    /**
     * Command-line entry point that hands a new top-level instance and the arguments to
     * OptRuntime.main, which runs it as a script.
     */
    public static void main(String[] args) {
        org.mozilla.javascript.optimizer.OptRuntime.main(new Menu(), args);
    }
}
