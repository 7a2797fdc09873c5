package com.velvera.live.league.info.player.skill

/**
 * One line of a player's statistics: its group (type), label and shown value.
 */
class Skill(val type: String, val name: String, val value: String)
