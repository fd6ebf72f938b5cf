package unnamed

/**
 * What the Contact tab opens on: the notifications or the contact page.
 */
class ContactUsData(val data: RedirectType)
