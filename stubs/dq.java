// Stand-in: libGDX scene2d.actions.Actions under the ProGuard name dq; see Actions.
package unnamed;

public class dq extends Actions {
}
