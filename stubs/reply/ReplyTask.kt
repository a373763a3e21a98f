// Stand-in for the webview plugin's reply.
package reply

import webview.ResultReply

class ReplyTask(kind: Int, callback: (Result<Unit>) -> Unit) : ResultReply(callback, kind)
