// Stand-in for the UC game SDK's event receiver: a subclass declares @Subscribe methods for the events it takes.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}
